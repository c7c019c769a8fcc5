// Stand-in for Bukkit's Block: stone below y=64 and air above, unless set otherwise.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * A class here; in Bukkit, Block is an interface the server implements.
 */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return world.blocks.getOrDefault(List.of(x, y, z), y < 64 ? Material.STONE : Material.AIR);
	}

	public void setType(Material type) {
		world.blocks.put(List.of(x, y, z), type);
		Bukkit.getServer().log("block " + x + "," + y + "," + z + " becomes " + type);
	}
}
