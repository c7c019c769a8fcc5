// Stand-in for Bukkit's player inventory: 36 slots.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] slots = new ItemStack[36];

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public int firstEmpty() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				return i;
			}
		}
		return -1;
	}

	// Each item goes into the first empty slot; one that finds none is dropped.
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			if (firstEmpty() != -1) {
				slots[firstEmpty()] = item;
			}
		}
	}
}
