package me.solbevo.empire;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

/**
 * The plugin's own enchantment. It only makes the wand glow, so it fits any item at level 1.
 */
public class Glow extends Enchantment {

	private static Glow glow; // The one glow for the whole run

	public Glow(int id) {
		super(id);
	}

	public static Glow getGlow() {
		// The server refuses a second registration, so we register the glow the first time only
		if (glow == null) {
			glow = new Glow(100); // We take an id that no other enchantment uses
			Enchantment.registerEnchantment(glow);
		}
		return glow;
	}

	@Override
	public String getName() {
		return "Glow";
	}

	@Override
	public int getStartLevel() {
		return 1;
	}

	@Override
	public int getMaxLevel() {
		return 1;
	}

	@Override
	public boolean canEnchantItem(ItemStack item) {
		return true;
	}
}
