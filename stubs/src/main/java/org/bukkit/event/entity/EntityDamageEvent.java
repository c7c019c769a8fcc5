// Stand-in for Bukkit's EntityDamageEvent. The stand-in server deals no such damage, so it never fires one.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {
	public enum DamageCause { BLOCK_EXPLOSION }

	private final DamageCause cause;

	public EntityDamageEvent(Entity entity, DamageCause cause) {
		super(entity);
		this.cause = cause;
	}

	public DamageCause getCause() {
		return cause;
	}
}
