// Stand-in for Bukkit's Projectile: flies straight along its velocity and hits the first solid block,
// or a living entity other than its shooter within a block.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.entity.ProjectileHitEvent;

public class Projectile extends Entity {
	private LivingEntity shooter;

	public LivingEntity getShooter() {
		return shooter;
	}

	public void setShooter(LivingEntity shooter) {
		this.shooter = shooter;
	}

	// We move in tenths of the velocity, so that nothing in between is passed over.
	@Override
	public void tick() {
		for (int i = 0; i < 10 && !dead; i++) {
			location.add(velocity.multiply(0.1));
			if (location.getBlock().getType() != Material.AIR || getWorld().getEntities().stream()
					.anyMatch(other -> other instanceof LivingEntity && other != shooter && other.location.distance(location) <= 1)) {
				hit();
			}
		}
	}

	protected void hit() {
		Bukkit.getServer().log(this + " hits at " + location);
		Bukkit.getServer().getPluginManager().callEvent(new ProjectileHitEvent(this));
		remove();
	}
}
