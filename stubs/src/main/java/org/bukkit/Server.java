// Stand-in for a Minecraft server: loads the plug-in from plugin.yml, runs one flat world tick by
// tick, and says everything that happens, colour codes left out, to the given output.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final Consumer<String> out;
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	final List<ShapedRecipe> recipes = new ArrayList<>();
	private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<>(); // next tick, period
	private long ticks;
	private JavaPlugin plugin;
	private Map<String, Object> commands;

	public Server(File folder, Consumer<String> out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		// Reads only main, name, version and the command names from plugin.yml; permissions,
		// aliases and dependencies declared there have no effect, unlike Bukkit.
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Object>) description.getOrDefault("commands", Map.of());
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.setDataFolder(new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
		log("enabled " + description.get("name") + " " + description.get("version"));
	}

	public void stop() {
		plugin.onDisable();
		tasks.clear();
		log("stopped");
	}

	public void log(String line) {
		out.accept(line.replaceAll("\u00a7.", ""));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld() {
		return world;
	}

	public Player join(String name, double x, double y, double z, boolean op) {
		return world.add(new Player(name, op), new Location(world, x, y, z));
	}

	public Player player(String name) {
		return (Player) world.getEntities().stream().filter(entity -> entity.toString().equals(name)).findFirst().orElseThrow();
	}

	public void command(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		// Only names listed under commands match, case-insensitively; aliases are never looked up,
		// unlike Bukkit.
		if (commands.containsKey(words[0].toLowerCase())) {
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command.");
		}
	}

	public void click(Player player, Action action) {
		pluginManager.callEvent(new PlayerInteractEvent(player, action));
	}

	public void craft(Player player, Material... grid) {
		for (ShapedRecipe recipe : recipes) {
			if (recipe.matches(grid)) {
				ItemStack result = recipe.getResult().clone();
				CraftItemEvent event = new CraftItemEvent(player, result);
				pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					player.getInventory().addItem(result);
				}
				log(player + (event.isCancelled() ? " may not craft " : " crafts ") + result);
				return;
			}
		}
		log(player + "'s grid matches no recipe");
	}

	public void schedule(BukkitRunnable task, long delay, long period) {
		tasks.put(task, new long[] { ticks + Math.max(1, delay), period });
	}

	public void tick(int count) {
		for (int i = 0; i < count; i++) {
			ticks++;
			for (BukkitRunnable task : new ArrayList<>(tasks.keySet())) {
				long[] due = tasks.get(task);
				if (!task.isCancelled() && due[0] <= ticks) {
					task.run();
					due[0] += due[1];
				}
				if (task.isCancelled() || due[1] == 0 && due[0] <= ticks) {
					tasks.remove(task);
				}
			}
			world.tick();
		}
	}
}
