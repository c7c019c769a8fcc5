// Stand-in server console: starts the stand-in server in the given folder (else here) and reads
// typed lines from standard input, printing what the plug-in and the world do.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class Console {
	static final String USAGE = "usage: join NAME X Y Z [op] | perm NAME NODE | cmd NAME COMMAND... | look NAME X Y Z"
			+ " | right NAME | left NAME | craft NAME M1 ... M9 | fill NAME | inv NAME | tick N | stop";

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "."), System.out::println);
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			String[] words = line.trim().split("\\s+");
			if (!words[0].isEmpty()) {
				System.out.println("> " + line.trim());
				try {
					run(server, words);
				} catch (RuntimeException e) {
					System.out.println("error: " + e);
				}
			}
		}
		server.stop();
	}

	private static void run(Server server, String[] words) {
		Player player = words.length > 1 && !words[0].equals("join") && !words[0].equals("tick") ? server.player(words[1]) : null;
		switch (words.length > 1 ? words[0] : "") {
		case "join" -> server.join(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
				words.length > 5 && words[5].equals("op"));
		case "perm" -> player.grant(words[2]);
		case "cmd" -> server.command(player, String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
		case "look" -> player.lookAt(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
		case "right" -> server.click(player, Action.RIGHT_CLICK_AIR);
		case "left" -> server.click(player, Action.LEFT_CLICK_AIR);
		case "craft" -> server.craft(player, Arrays.stream(words, 2, 11).map(Material::valueOf).toArray(Material[]::new));
		case "fill" -> {
			while (player.getInventory().firstEmpty() != -1) {
				player.getInventory().addItem(new ItemStack(Material.STONE, 1));
			}
		}
		case "inv" -> {
			for (int i = 0; i < 36; i++) {
				if (player.getInventory().getItem(i) != null) {
					server.log(player + " slot " + i + ": " + player.getInventory().getItem(i));
				}
			}
		}
		case "tick" -> server.tick(Integer.parseInt(words[1]));
		default -> System.out.println(USAGE);
		}
	}
}
