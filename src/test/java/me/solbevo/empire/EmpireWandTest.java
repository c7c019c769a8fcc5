/*
 * Drives the plug-in end to end and checks it only through its effects: players joined into the
 * server's world, their hands, health, fire ticks and velocities, the blocks that get set, and the
 * log lines gathered in lines. Helpers build the common scenes: caster gives an op a wand switched
 * to one spell, cast aims level and left-clicks, thrown launches a projectile tagged through one
 * of ProjectileListener's static lists, and last picks the newest live entity. restartWith reruns
 * the plug-in over the same folder with a new config.yml, so one test can compare two
 * configurations.
 */
package me.solbevo.empire;

import static org.bukkit.Material.DIAMOND;
import static org.bukkit.Material.GOLD_NUGGET;
import static org.bukkit.Material.STICK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.WitherSkull;
import org.bukkit.entity.Wolf;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test starts the stand-in server in a fresh folder, so that plugin.yml, Main.onEnable and the
 * listeners it registers join the plug-in as a server would, then acts as players do.
 */
class EmpireWandTest {

	/**
	 * Nine material cells that Server.craft checks against each registered recipe in turn; the
	 * tests rely on them matching the recipe that yields the wand.
	 */
	static final Material[] WAND_GRID = { GOLD_NUGGET, DIAMOND, GOLD_NUGGET, GOLD_NUGGET, STICK, GOLD_NUGGET, GOLD_NUGGET, DIAMOND, GOLD_NUGGET };

	/**
	 * JUnit injects a new empty directory for each test and removes it afterwards, so a config.yml
	 * written by one test never reaches the next.
	 */
	@TempDir
	File folder;
	/**
	 * Filled through the server's output consumer with colour codes already stripped; player
	 * messages arrive as "[to name] text", as the assertions expect. It survives restartWith,
	 * because the new server is given the same lines::add.
	 */
	final List<String> lines = new ArrayList<>();
	Server server;

	/**
	 * Building a Server also sets Bukkit.server to it, so the plug-in's static Bukkit.getServer()
	 * calls reach this instance; start then loads plugin.yml and enables the plug-in.
	 */
	@BeforeEach
	void start() throws Exception {
		server = new Server(folder, lines::add);
		server.start();
	}

	@AfterEach
	void stop() {
		// Runs the plug-in's onDisable and drops every scheduled task, so no repeating task
		// outlives the test.
		server.stop();
	}

	/**
	 * The file is written between stop and start so that onEnable reads the new values. The new
	 * Server also has a new World, so players and entities from before the restart are not in it.
	 */
	void restartWith(String config) throws Exception {
		server.stop();
		Files.writeString(new File(folder, "plugins/EmpireWand/config.yml").toPath(), config);
		start();
	}

	/**
	 * Exact match on a whole log line.
	 */
	boolean said(String line) {
		return lines.contains(line);
	}

	/**
	 * Prefix match, so count("explosion") counts explosions of every power, with or without fire.
	 */
	long count(String start) {
		return lines.stream().filter(line -> line.startsWith(start)).count();
	}

	// An op at 0,64,0 holding a wand switched to the given spell.
	Player caster(String spell) {
		Player alice = server.join("alice", 0, 64, 0, true);
		server.command(alice, "ew");
		// Every wand name contains "Empire Wand", so that argument returns the fresh wand before
		// any right-click, while "Burn" takes one click.
		while (!alice.getItemInHand().getItemMeta().getDisplayName().contains(spell)) {
			server.click(alice, Action.RIGHT_CLICK_AIR);
		}
		return alice;
	}

	void cast(Player player, double x, double z) {
		// Aiming at height 64, the caster's own height, keeps the look direction level.
		player.lookAt(x, 64, z);
		server.click(player, Action.LEFT_CLICK_AIR);
	}

	// The spell's firework bursts two ticks after the cast.
	void burstsAfterTwoTicks(String effect) {
		// The first check must see no burst yet; effect is the start of FireworkEffect.toString,
		// type then colour, so "BALL RED" checks both.
		server.tick(1);
		assertFalse(lines.stream().anyMatch(line -> line.contains("bursts [" + effect)));
		server.tick(1);
		assertTrue(lines.stream().anyMatch(line -> line.contains("bursts [" + effect)));
	}

	// Alice, no op, at 0,64,0, throws a projectile at 20,64,0 and tags it through the given list.
	<T extends Projectile> T thrown(Class<T> type, List<? super T> list) {
		Player alice = server.join("alice", 0, 64, 0, false);
		alice.lookAt(20, 64, 0);
		// The projectile joins the list only after launchProjectile returns; the tests expect the
		// list passed in to pick what happens at impact.
		T projectile = alice.launchProjectile(type);
		list.add(projectile);
		return projectile;
	}

	// Something other than a player put near 20,64,0 before the targets join.
	<T extends Entity> T near(Class<T> type) {
		// One block from the aim point 20,64,0; spawning before the targets join puts it ahead of
		// them in the world's spawn-ordered entities, so it comes first among those near the
		// impact.
		return server.getWorld().spawn(new Location(server.getWorld(), 20, 64, -1), type);
	}

	<T extends Entity> T last(Class<T> type) {
		// getEntities drops dead entities and keeps spawn order, so this is the newest live one;
		// type.cast throws ClassCastException when that one is of another type.
		List<Entity> entities = server.getWorld().getEntities();
		return type.cast(entities.get(entities.size() - 1));
	}

	@Test
	void enableWritesTheConfigAndKeepsValuesSet() throws Exception {
		// The first start wrote the default file with its header; after a restart with only
		// op-only set, that value is kept and the missing disable-crafting default is filled in.
		File config = new File(folder, "plugins/EmpireWand/config.yml");
		String text = Files.readString(config.toPath());
		assertTrue(text.startsWith("# Empire wand plugin by ExampleAuthor.\n"));
		assertTrue(text.contains("# op-only: Set this to true") && text.contains("op-only: false") && text.contains("disable-crafting: false"));

		restartWith("options:\n  op-only: true\n");
		text = Files.readString(config.toPath());
		assertTrue(text.contains("op-only: true") && text.contains("disable-crafting: false"));
	}

	@Test
	void ewGivesTheWandByNodeOrOpOnlyWhileThereIsRoom() throws Exception {
		Player bob = server.join("bob", 5, 64, 5, false);
		server.command(bob, "ew");
		assertTrue(said("[to bob] No permission."));
		assertNull(bob.getItemInHand());

		bob.grant("empirewand.command");
		server.command(bob, "ew");
		ItemStack wand = bob.getItemInHand();
		assertTrue(wand.toString().startsWith("BLAZE_ROD x1"));
		assertEquals("\u00a74Empire Wand", wand.getItemMeta().getDisplayName());
		assertEquals(Map.of(Glow.getGlow(), 1), wand.getEnchantments());
		// Slot 1 still empty shows the command added only the one wand.
		assertNull(bob.getInventory().getItem(1));
		assertTrue(said("[to bob] You have received an empire wand!") && said("[to bob] Left-click to use a spell.")
				&& said("[to bob] Right-click to select a different spell."));

		// Fills every free slot with stone so firstEmpty reports -1; lines is cleared so the next
		// assertion sees only the answer to this third ew.
		while (bob.getInventory().firstEmpty() != -1) {
			bob.getInventory().addItem(new ItemStack(Material.STONE, 1));
		}
		lines.clear();
		server.command(bob, "ew");
		assertEquals(List.of("[to bob] Your inventory is full!"), lines);

		List<String> console = new ArrayList<>();
		// CommandSender has a single method, so console::add serves as a sender that is no player;
		// it must receive nothing at all.
		server.command(console::add, "ew");
		assertEquals(List.of(), console);

		// With op-only the permission node alone no longer suffices: carl holds it and is refused,
		// while dora, an op without it, gets a wand identical to bob's.
		restartWith("options:\n  op-only: true\n");
		Player carl = server.join("carl", 5, 64, 5, false);
		carl.grant("empirewand.command");
		server.command(carl, "ew");
		assertTrue(said("[to carl] No permission."));
		assertNull(carl.getItemInHand());
		Player dora = server.join("dora", 5, 64, 5, true);
		server.command(dora, "ew");
		assertEquals(wand.toString(), dora.getItemInHand().toString());
	}

	@Test
	void craftingGivesTheSameWandByNodeOrOpOnlyUnlessDisabled() throws Exception {
		Player bob = server.join("bob", 5, 64, 5, false);
		bob.grant("empirewand.craft");
		server.craft(bob, WAND_GRID);
		// caster gives alice the wand from the command, so the next two checks prove the crafted
		// and commanded wands alike in name, amount and enchantments.
		Player alice = caster("Empire Wand");
		assertEquals(alice.getItemInHand().toString(), bob.getItemInHand().toString());
		assertEquals(alice.getItemInHand().getEnchantments(), bob.getItemInHand().getEnchantments());
		assertTrue(said("[to bob] You have crafted an empire wand!") && said("[to bob] Left-click to use a spell."));

		Player carl = server.join("carl", 5, 64, 5, false);
		server.craft(carl, WAND_GRID);
		assertTrue(said("[to carl] You don't have permission to craft an empire wand!"));
		assertNull(carl.getItemInHand());

		// op-only overrides the node for crafting too, and disable-crafting stops even an op, so
		// erin's hand stays empty.
		restartWith("options:\n  op-only: true\n");
		Player dora = server.join("dora", 5, 64, 5, false);
		dora.grant("empirewand.craft");
		server.craft(dora, WAND_GRID);
		assertTrue(said("[to dora] You don't have permission to craft an empire wand!"));
		assertNull(dora.getItemInHand());

		restartWith("options:\n  disable-crafting: true\n");
		Player erin = server.join("erin", 5, 64, 5, true);
		server.craft(erin, WAND_GRID);
		assertNull(erin.getItemInHand());
	}

	@Test
	void rightClickCyclesTheSpells() {
		Player alice = caster("Empire Wand");
		// Six spells in a ring: the fresh wand has none, the first click picks Burn, and the
		// seventh comes back to Burn.
		for (String spell : List.of("Burn", "Lightning", "Launch", "Fireball", "Meteor", "Freeze", "Burn")) {
			server.click(alice, Action.RIGHT_CLICK_AIR);
			assertEquals("\u00a74Empire Wand\u00a77 (" + spell + ")", alice.getItemInHand().getItemMeta().getDisplayName());
		}

		// bob holds nothing, so neither click may spawn anything: only the two players stay in the
		// world.
		Player bob = server.join("bob", 5, 64, 5, false);
		server.click(bob, Action.RIGHT_CLICK_AIR);
		server.click(bob, Action.LEFT_CLICK_AIR);
		assertEquals(2, server.getWorld().getEntities().size());
	}

	@Test
	void burnSetsWhatIsNearTheTargetOnFire() {
		// bob is 2 blocks and carl 5 blocks in z from the aim point 10,64,0; the first cast uses
		// the fresh wand, which has no spell yet, so nothing spawns and bob stays unlit.
		Player bob = server.join("bob", 10, 64, 2, false);
		Player carl = server.join("carl", 10, 64, 5, false);
		Player alice = caster("Empire Wand");
		cast(alice, 10, 0);
		assertEquals(3, server.getWorld().getEntities().size());
		assertEquals(0, bob.getFireTicks());

		// One click selects Burn: bob, 2 blocks off, burns for 100 ticks, while carl at 5 blocks
		// and the caster stay unlit.
		server.click(alice, Action.RIGHT_CLICK_AIR);
		cast(alice, 10, 0);
		assertEquals(100, bob.getFireTicks());
		assertEquals(0, carl.getFireTicks());
		assertEquals(0, alice.getFireTicks());
		burstsAfterTwoTicks("BALL RED");
	}

	@Test
	void lightningStrikesAndDamagesWhatIsNear() {
		Player bob = server.join("bob", 10, 64, 2, false);
		Player carl = server.join("carl", 10, 64, 5, false);
		cast(caster("Lightning"), 10, 0);
		// The strike is logged one block below the aim height, at 63, and bob loses 4 of his 20
		// health while carl, 5 blocks off, loses none.
		assertTrue(said("lightning at 10.0,63.0,0.0"));
		assertEquals(16, bob.getHealth());
		assertEquals(20, carl.getHealth());
		burstsAfterTwoTicks("BURST AQUA");
	}

	@Test
	void launchSendsWhatIsNearUpwards() {
		Player bob = server.join("bob", 10, 64, 2, false);
		Player carl = server.join("carl", 10, 64, 5, false);
		cast(caster("Launch"), 10, 0);
		// Entities start with zero velocity, so carl's 0 shows he was untouched while bob was sent
		// up at 1.5.
		assertEquals(1.5, bob.getVelocity().getY());
		assertEquals(0, carl.getVelocity().getY());
		burstsAfterTwoTicks("BALL WHITE");
	}

	@Test
	void fireballExplodesWithFireWhereItLandsAndIsDroppedAfter200Ticks() {
		Player alice = caster("Fireball");
		cast(alice, 10, 0);
		Fireball fireball = last(Fireball.class);
		// Within 20 ticks the fireball aimed 10 blocks away has hit, so it is dead and its power-4
		// explosion with fire is logged at its last position.
		server.tick(20);
		assertTrue(fireball.isDead());
		assertTrue(said("explosion of power 4.0 with fire at " + fireball.getLocation()));
		assertTrue(lines.stream().anyMatch(line -> line.contains("bursts [BALL ORANGE")));

		// Aimed straight up it hits nothing, so only the 200-tick limit ends it: still listed and
		// alive after 199 ticks, gone from the list and dead after one more.
		alice.lookAt(0, 300, 0);
		server.click(alice, Action.LEFT_CLICK_AIR);
		Fireball skyward = last(Fireball.class);
		server.tick(199);
		assertTrue(ProjectileListener.fireballs.contains(skyward) && !skyward.isDead());
		server.tick(1);
		assertTrue(skyward.isDead());
		assertFalse(ProjectileListener.fireballs.contains(skyward));
	}

	@Test
	void meteorFallsAndExplodesAbout100TicksAfterTheCast() {
		cast(caster("Meteor"), 10, 0);
		Arrow arrow = last(Arrow.class);
		// No power-10 explosion by tick 95 and one by tick 105 pins the blast to a window around
		// tick 100, at the arrow's final place, with the arrow dead.
		server.tick(95);
		assertEquals(0, count("explosion of power 10.0"));
		server.tick(10);
		assertTrue(said("explosion of power 10.0 at " + arrow.getLocation()));
		assertTrue(arrow.isDead());
	}

	@Test
	void freezeEncasesPlayersNearTheImpactInIce() {
		// The caster and a firework come before bob among the entities near the impact.
		Player alice = caster("Freeze");
		server.getWorld().spawn(new Location(server.getWorld(), 6, 64, -1), Firework.class);
		// bob at 6,64,3 is 3 blocks in z from the aim point 6,64,0.
		Player bob = server.join("bob", 6, 64, 3, false);
		cast(alice, 6, 0);
		server.tick(30);
		assertTrue(said("[to bob] You have been frozen, dig to escape!"));
		assertEquals(Material.ICE, bob.getLocation().getBlock().getType());
		assertEquals(Material.ICE, new Location(server.getWorld(), 6, 65, 3).getBlock().getType());
		// World.blocks holds only blocks that were set, so this checks that every ice block lies
		// within 3 blocks of bob.
		for (List<Integer> block : server.getWorld().blocks.keySet()) {
			assertTrue(new Location(server.getWorld(), block.get(0), block.get(1), block.get(2)).distance(bob.getLocation()) <= 3);
		}
		// The caster, though among the entities near the impact, is not frozen, and freezing makes
		// no explosion.
		assertFalse(said("[to alice] You have been frozen, dig to escape!"));
		assertEquals(0, count("explosion"));
		assertTrue(lines.stream().anyMatch(line -> line.contains("bursts [BALL AQUA")));
	}

	@Test
	void wolvesSnowballSetsFiveWolvesOnEachLivingEntityNearTheImpact() {
		// A firework and a wolf placed near the impact before the players join come first in
		// entity order.
		near(Firework.class);
		Wolf wolf = near(Wolf.class);
		Player bob = server.join("bob", 20, 64, 3, false);
		Player carl = server.join("carl", 20, 64, -3, false);
		thrown(Snowball.class, ProjectileListener.wolves);
		server.tick(30);
		for (Player target : List.of(bob, carl)) {
			assertEquals(5, server.getWorld().getEntities().stream().filter(entity -> entity instanceof Wolf
					&& entity.getLocation().distance(target.getLocation()) == 0 && entity.getCustomName().endsWith("WOLVES")).count());
		}
		// 11 wolves are the placed one plus five at bob and five at carl, so neither the placed
		// wolf nor the firework gets any.
		assertEquals(11, server.getWorld().getEntities().stream().filter(entity -> entity instanceof Wolf).count());
		// The placed wolf is removed by hand so the last check concerns only the spawned wolves,
		// which must all be gone within 100 more ticks.
		wolf.remove();
		server.tick(100);
		assertTrue(server.getWorld().getEntities().stream().noneMatch(entity -> entity instanceof Wolf));
	}

	@Test
	void kamikazeSnowballSendsAWolfThatExplodesAtItsTarget() {
		near(Wolf.class);
		Player bob = server.join("bob", 20, 64, 3, false);
		thrown(Snowball.class, ProjectileListener.kamikaze);
		server.tick(30);
		// After 30 ticks the newest wolf is the one sent, not the one placed before bob joined.
		Wolf wolf = last(Wolf.class);
		server.tick(70);
		assertTrue(wolf.isDead());
		assertTrue(said("explosion of power 5.0 at " + wolf.getLocation()));
		// Exactly one power-5 explosion, at the wolf's last place within 2 blocks of bob, so only
		// one wolf was sent and it blew up once.
		assertEquals(1, count("explosion of power 5.0"));
		assertTrue(wolf.getLocation().distance(bob.getLocation()) <= 2);
	}

	@Test
	void explosiveSkullExplodesEveryTickFromEleventhTickUntilGone() {
		WitherSkull skull = thrown(WitherSkull.class, ProjectileListener.explosive);
		// No power-2 explosion in the first 10 ticks, one on tick 11, then more each tick; by tick
		// 61 the skull is dead, and after lines is cleared five more ticks bring none.
		server.tick(10);
		assertEquals(0, count("explosion of power 2.0"));
		server.tick(1);
		assertEquals(1, count("explosion of power 2.0"));
		server.tick(50);
		assertTrue(skull.isDead());
		assertTrue(count("explosion of power 2.0") > 5);
		lines.clear();
		server.tick(5);
		assertEquals(0, count("explosion of power 2.0"));
	}

	@Test
	void stopClearsThePlugin() {
		server.stop();
		assertNull(Main.getPlugin());
	}
}
