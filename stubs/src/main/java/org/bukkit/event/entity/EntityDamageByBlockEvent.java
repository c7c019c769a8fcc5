// Stand-in for Bukkit's EntityDamageByBlockEvent. The stand-in server never fires one.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByBlockEvent extends EntityDamageEvent {
	public EntityDamageByBlockEvent(Entity entity, DamageCause cause) {
		super(entity, cause);
	}
}
