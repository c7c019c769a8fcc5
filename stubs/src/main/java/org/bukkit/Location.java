// Stand-in for Bukkit's Location: a point in the stand-in world.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
	private final World world;
	public double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Location add(Vector vector) {
		x += vector.x;
		y += vector.y;
		z += vector.z;
		return this;
	}

	public Block getBlock() {
		return new Block(world, getBlockX(), getBlockY(), getBlockZ());
	}

	public double distance(Location other) {
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}

	@Override
	public String toString() {
		// Prints only x,y,z to one decimal; Bukkit's Location.toString also names the world, pitch
		// and yaw.
		return String.format("%.1f,%.1f,%.1f", x, y, z);
	}
}
