// Stand-in for Bukkit's ProjectileHitEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;

public class ProjectileHitEvent extends EntityEvent {
	public ProjectileHitEvent(Projectile entity) {
		super(entity);
	}

	@Override
	public Projectile getEntity() {
		return (Projectile) super.getEntity();
	}
}
