// Stand-in for Bukkit's Entity: a plain class that holds its own place, velocity and state.
package org.bukkit.entity;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private static int spawned;
	private final int id = ++spawned;
	protected Location location;
	protected Vector velocity = new Vector(0, 0, 0);
	protected boolean dead;
	private int fireTicks;
	private String customName;

	public void teleport(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		if (!dead) {
			dead = true;
			Bukkit.getServer().log(this + " is removed");
		}
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		Bukkit.getServer().log(this + " gets velocity " + velocity);
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
		Bukkit.getServer().log(this + " is set on fire for " + ticks + " ticks");
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
		Bukkit.getServer().log(this + " is named " + name);
	}

	public void setCustomNameVisible(boolean visible) {
	}

	// The entities in a box reaching x, y and z blocks out from this one, in spawn order.
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		return getWorld().getEntities().stream().filter(other -> other != this && Math.abs(other.location.x - location.x) <= x
				&& Math.abs(other.location.y - location.y) <= y && Math.abs(other.location.z - location.z) <= z).collect(Collectors.toList());
	}

	// The world calls this once a tick.
	public void tick() {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "#" + id;
	}
}
