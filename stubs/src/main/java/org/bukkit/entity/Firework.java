// Stand-in for Bukkit's Firework: it stays where it was spawned, and bursts the tick it is detonated.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
	private FireworkMeta meta = new FireworkMeta();
	private boolean detonated;

	public FireworkMeta getFireworkMeta() {
		return meta;
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta;
	}

	public void detonate() {
		detonated = true;
	}

	@Override
	public void tick() {
		if (detonated) {
			Bukkit.getServer().log(this + " bursts " + meta + " at " + location);
			dead = true;
		}
	}
}
