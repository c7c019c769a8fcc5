// Stand-in for Bukkit's Enchantment: one registry for the run, which refuses an id already taken.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public abstract class Enchantment {
	private static final Map<Integer, Enchantment> byId = new HashMap<>();
	private final int id;

	public Enchantment(int id) {
		this.id = id;
	}

	public abstract String getName();

	public abstract int getStartLevel();

	public abstract int getMaxLevel();

	public abstract boolean canEnchantItem(ItemStack item);

	/**
	 * Checks only the id; Bukkit also refuses taken names and closed registration.
	 */
	public static void registerEnchantment(Enchantment enchantment) {
		if (byId.containsKey(enchantment.id)) {
			throw new IllegalArgumentException("enchantment id " + enchantment.id + " is already registered");
		}
		byId.put(enchantment.id, enchantment);
	}

	@Override
	public String toString() {
		return getName();
	}
}
