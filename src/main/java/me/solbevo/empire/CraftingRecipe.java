package me.solbevo.empire;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Registers the wand recipe. Main calls this only when disable-crafting is false.
 */
public class CraftingRecipe {

	/*
	 * This sets up our crafting recipe! 
	 */
	
	public static void recipe() {  
		// This item must match the one built in EmpireCommand.giveWand, because the listeners
		// recognise a wand only by its dark red "Empire Wand" name prefix.
		ItemStack wand = new ItemStack(Material.BLAZE_ROD, 1); // We give the wand a blaze rod item
		ItemMeta wandMeta = wand.getItemMeta();  
		wandMeta.setDisplayName(ChatColor.DARK_RED + "Empire Wand"); // We set the wand's name
		wand.setItemMeta(wandMeta); // We apply the metadata to our item
		wand.addEnchantment(Glow.getGlow(), 1); // We add a glow to the wand
		  
		// Setting up the shaped recipe
		ShapedRecipe wandRecipe = new ShapedRecipe(wand); 
		wandRecipe.shape(new String[] { "#*#", "#@#", "#*#"}); // The shape of the recipe, # means gold nugget, * means diamond,
															   // @ means stick. Shape has to be a 3 by 3
		wandRecipe.setIngredient('#', Material.GOLD_NUGGET);
		wandRecipe.setIngredient('*', Material.DIAMOND);
		wandRecipe.setIngredient('@', Material.STICK);
		  
		Bukkit.addRecipe(wandRecipe); // Add it to the server
	}
}
