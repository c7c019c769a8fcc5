/*
 * Checks each craft whose result has a display name starting with the dark-red wand name, and uses
 * the op-only config switch to decide whether to cancel it with a refusal or to let it through
 * with usage hints.
 */
package me.solbevo.empire;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

public class CraftListener implements Listener {

	@EventHandler
	public void onCraft(CraftItemEvent event) {
		if (event.getCurrentItem().hasItemMeta() && event.getCurrentItem().getItemMeta().hasDisplayName()) {
			if (event.getCurrentItem().getItemMeta().getDisplayName()
					.startsWith(ChatColor.DARK_RED + "Empire Wand")) {

				Player p = (Player) event.getWhoClicked();

				// With op-only on, only op status counts; with it off, only the empirewand.craft
				// permission counts, so either way the craft is cancelled unless that single check
				// passes.
				if (Main.getPlugin().getConfig().getBoolean("options.op-only") && !p.isOp()) {
					event.setCancelled(true);
					p.sendMessage(ChatColor.RED + "You don't have permission to craft an empire wand!");
				} else if (!Main.getPlugin().getConfig().getBoolean("options.op-only") && !p.hasPermission("empirewand.craft")) {
					event.setCancelled(true);
					p.sendMessage(ChatColor.RED + "You don't have permission to craft an empire wand!");
				} else {
					p.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "You have crafted an empire wand!");
					p.sendMessage(ChatColor.DARK_GREEN + "Left-click to use a spell.");
					p.sendMessage(ChatColor.DARK_GREEN + "Right-click to select a different spell.");
				}
			}
		}
	}
}
