// Stand-in for Bukkit's Wolf: a mob that walks straight at its target. Its looks are not modelled.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.util.Vector;

public class Wolf extends LivingEntity {
	private LivingEntity target;

	public void setAdult() {
	}

	public void setAngry(boolean angry) {
	}

	public void setCollarColor(DyeColor color) {
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
		Bukkit.getServer().log(this + " targets " + target);
	}

	// Half a block a tick, stopping a block short of the target.
	@Override
	public void tick() {
		if (target == null || target.isDead()) {
			return;
		}
		double distance = location.distance(target.location);
		if (distance > 1) {
			double step = Math.min(0.5, distance - 1) / distance;
			location.add(new Vector(target.location.x - location.x, target.location.y - location.y, target.location.z - location.z).multiply(step));
		}
	}
}
