// Stand-in for Bukkit's ItemStack: material, amount, meta and enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Unlike Bukkit, getEnchantments returns the live map rather than an immutable copy, the amount
 * cannot change, and equals is not overridden, so stacks compare by identity.
 */
public class ItemStack {
	private final Material type;
	private final int amount;
	private ItemMeta meta;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		return meta != null ? meta : new ItemMeta();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public void addEnchantment(Enchantment enchantment, int level) {
		if (level < enchantment.getStartLevel() || level > enchantment.getMaxLevel() || !enchantment.canEnchantItem(this)) {
			throw new IllegalArgumentException(enchantment.getName() + " " + level + " does not fit " + type);
		}
		enchantments.put(enchantment, level);
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return enchantments;
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		if (meta != null) {
			copy.meta = new ItemMeta();
			copy.meta.setDisplayName(meta.getDisplayName());
		}
		copy.enchantments.putAll(enchantments);
		return copy;
	}

	@Override
	public String toString() {
		return type + " x" + amount + (meta != null ? " \"" + meta.getDisplayName() + "\"" : "") + " " + enchantments;
	}
}
