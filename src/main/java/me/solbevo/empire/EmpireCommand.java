package me.solbevo.empire;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EmpireCommand {

	/**
	 * Hands out a wand built exactly like the crafted one, or gives nothing if there is no free
	 * slot.
	 */
	public static void giveWand(Player player) {
		ItemStack wand = new ItemStack(Material.BLAZE_ROD, 1); // We give the wand a blaze rod item
		ItemMeta wandMeta = wand.getItemMeta();  
		wandMeta.setDisplayName(ChatColor.DARK_RED + "Empire Wand"); // We set the wand's name
		wand.setItemMeta(wandMeta); // We apply the metadata to our item
		wand.addEnchantment(Glow.getGlow(), 1); // We add a glow to the wand
		
		// -1 means no empty slot, so the wand is never added to a full inventory.
		if (player.getInventory().firstEmpty() == -1) {
			player.sendMessage(ChatColor.RED + "Your inventory is full!");
		} else {
			player.getInventory().addItem(wand);
			player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "You have received an empire wand!");
			player.sendMessage(ChatColor.DARK_GREEN + "Left-click to use a spell.");
			player.sendMessage(ChatColor.DARK_GREEN + "Right-click to select a different spell.");
		}
	}
}
