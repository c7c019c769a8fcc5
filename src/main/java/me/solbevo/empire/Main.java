/*
 * Plugin entry point: on enable it writes default options, stores itself in a static field that
 * the listeners read through getPlugin, adds the wand recipe unless crafting is disabled, and
 * registers the three listeners; the ew command gives a wand to a permitted player.
 */
package me.solbevo.empire;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Plugin plugin; // Main plugin
	
	public void onEnable() { 
		getConfig().options().header("Empire wand plugin by ExampleAuthor.\r\n"
				+ "videos.example/SampleChannel\r\n"
				+ "\r\n"
				+ "op-only: Set this to true if you only want ops to use the /ew command and craft wands.\r\n"
				+ "disable-crafting: Set this to true to disable the crafting recipe.\r\n");
		getConfig().addDefault("options.op-only", false);
		getConfig().addDefault("options.disable-crafting", false);
		// copyDefaults followed by saveConfig writes any missing option keys to the config file
		// and keeps values already set there.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		// Set before the listeners are registered, because their handlers call getPlugin for
		// config and task scheduling; onDisable sets it back to null.
		plugin = this; // Set the plugin
	
		if (!getConfig().getBoolean("options.disable-crafting")) {
			CraftingRecipe.recipe();
		}
		Bukkit.getServer().getPluginManager().registerEvents(new InteractListener(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new ProjectileListener(), plugin);
		Bukkit.getServer().getPluginManager().registerEvents(new CraftListener(), plugin);
	}
	
	public void onDisable() { // When the server stops or reloads
		plugin = null;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[]) {
		if (!(sender instanceof Player)) { // Only players can receive a wand
			// Returning true even for non-player senders stops Bukkit from showing the command's
			// usage message.
			return true;
		}
		Player p = (Player) sender;
		
		if (label.equalsIgnoreCase("ew")) {
			if (getConfig().getBoolean("options.op-only") && !p.isOp()) {
				p.sendMessage(ChatColor.RED + "No permission.");
			} else {
				if (!getConfig().getBoolean("options.op-only") && !p.hasPermission("empirewand.command")) {
						p.sendMessage(ChatColor.RED + "No permission.");
				} else {
					EmpireCommand.giveWand(p);
				}
			}
		}
		return true;
	}
	
	public static Plugin getPlugin() {
		return plugin;
	}
}
