// Stand-in for Bukkit's ShapedRecipe: a 3x3 shape of ingredient keys, a space for an empty cell.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {
	private final ItemStack result;
	private String[] shape = {};
	private final Map<Character, Material> ingredients = new HashMap<>();

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	public ItemStack getResult() {
		return result;
	}

	public void shape(String... shape) {
		this.shape = shape;
	}

	public void setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
	}

	// The grid is given row by row, AIR for an empty cell.
	public boolean matches(Material[] grid) {
		for (int i = 0; i < 9; i++) {
			String row = i / 3 < shape.length ? shape[i / 3] : "";
			char key = i % 3 < row.length() ? row.charAt(i % 3) : ' ';
			if (grid[i] != ingredients.getOrDefault(key, Material.AIR)) {
				return false;
			}
		}
		return true;
	}
}
