package me.solbevo.empire;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

/**
 * Lists the block locations of a ball, or of an upright cylinder, around a centre block. The freeze
 * payload turns them into ice.
 */
public class SphereClass {

	public static List<Location> circle(Location centre, int radius, int height, boolean hollow, boolean sphere, int plusY) {
		List<Location> blocks = new ArrayList<>();
		int cx = centre.getBlockX();
		int cy = centre.getBlockY();
		int cz = centre.getBlockZ();
		// A ball reaches radius blocks below and above the centre, a cylinder rises height blocks from it
		int bottom = sphere ? cy - radius : cy;
		int top = sphere ? cy + radius : cy + height - 1;
		
		for (int x = cx - radius; x <= cx + radius; x++) {
			for (int z = cz - radius; z <= cz + radius; z++) {
				for (int y = bottom; y <= top; y++) {
					int distance = (cx - x) * (cx - x) + (cz - z) * (cz - z) + (sphere ? (cy - y) * (cy - y) : 0);
					// We keep what lies within the radius, and with hollow only the outer layer
					if (distance <= radius * radius && !(hollow && distance <= (radius - 1) * (radius - 1))) {
						blocks.add(new Location(centre.getWorld(), x, y + plusY, z));
					}
				}
			}
		}
		return blocks;
	}
}
