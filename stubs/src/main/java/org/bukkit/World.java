// Stand-in for Bukkit's World: one flat world with its changed blocks and its entities in spawn order.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.util.Vector;

public class World {
	public final Map<List<Integer>, Material> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public List<Entity> getEntities() {
		return entities.stream().filter(entity -> !entity.isDead()).collect(Collectors.toList());
	}

	public <T extends Entity> T add(T entity, Location location) {
		entity.teleport(location);
		entities.add(entity);
		Bukkit.getServer().log("spawn " + entity + " at " + location);
		return entity;
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			return add(type.getDeclaredConstructor().newInstance(), location.clone());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public <T extends Projectile> T launch(Location location, Class<T> type, Vector velocity, LivingEntity shooter) {
		T projectile = spawn(location, type);
		projectile.setShooter(shooter);
		projectile.setVelocity(velocity);
		Bukkit.getServer().getPluginManager().callEvent(new ProjectileLaunchEvent(projectile));
		return projectile;
	}

	// The spread is left out: the arrow flies straight along the direction.
	public Arrow spawnArrow(Location location, Vector direction, float speed, float spread) {
		return launch(location, Arrow.class, direction.normalize().multiply(speed), null);
	}

	public void strikeLightningEffect(Location location) {
		Bukkit.getServer().log("lightning at " + location);
	}

	public void createExplosion(Location location, float power) {
		createExplosion(location, power, false);
	}

	/**
	 * Only writes a log line: unlike Bukkit, no block breaks, no fire starts and no entity is
	 * damaged.
	 */
	public void createExplosion(Location location, float power, boolean fire) {
		Bukkit.getServer().log("explosion of power " + power + (fire ? " with fire" : "") + " at " + location);
	}

	public void playEffect(Location location, Effect effect, int data) {
		Bukkit.getServer().log("effect " + effect + " at " + location);
	}

	void tick() {
		for (Entity entity : getEntities()) {
			entity.tick();
		}
		entities.removeIf(Entity::isDead);
	}
}
