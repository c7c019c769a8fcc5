// Stand-in for Bukkit's Fireball: where it hits, it first explodes with its own yield.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.event.entity.EntityExplodeEvent;

public class Fireball extends Projectile {
	private float yield = 1;
	private boolean incendiary;

	public void setYield(float yield) {
		this.yield = yield;
	}

	public void setIsIncendiary(boolean incendiary) {
		this.incendiary = incendiary;
	}

	@Override
	protected void hit() {
		if (yield > 0) {
			EntityExplodeEvent event = new EntityExplodeEvent(this);
			Bukkit.getServer().getPluginManager().callEvent(event);
			if (!event.isCancelled()) {
				getWorld().createExplosion(getLocation(), yield, incendiary);
			}
		}
		super.hit();
	}
}
