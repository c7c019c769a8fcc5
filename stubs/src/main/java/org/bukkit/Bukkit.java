// Stand-in for Bukkit's static entry point: it hands out the running stand-in server.
package org.bukkit;

import org.bukkit.inventory.ShapedRecipe;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static void addRecipe(ShapedRecipe recipe) {
		server.recipes.add(recipe);
	}
}
