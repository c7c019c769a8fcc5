// Stand-in for Bukkit's Player: name, op, granted nodes, a 36-slot inventory whose slot 0 is the
// hand, and a look direction.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * Unlike Bukkit, the hand is always slot 0 rather than the held slot, and getTargetBlock ignores
 * its transparent set, stopping at the first non-air block it meets in tenth-block steps.
 */
public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final boolean op;
	private final Set<String> permissions = new HashSet<>();
	private final Inventory inventory = new Inventory();
	private Vector look = new Vector(1, 0, 0);

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public boolean isOp() {
		return op;
	}

	public void grant(String node) {
		permissions.add(node);
	}

	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(0);
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().log("[to " + name + "] " + message);
	}

	public void lookAt(double x, double y, double z) {
		Location eyes = eyes();
		look = new Vector(x - eyes.x, y - eyes.y, z - eyes.z).normalize();
	}

	private Location eyes() {
		Location eyes = getLocation();
		eyes.y += 1.62;
		return eyes;
	}

	// We walk from the eyes along the look in tenths of a block.
	public Block getTargetBlock(Set<Material> transparent, int distance) {
		Location at = eyes();
		for (int i = 0; i < distance * 10 && at.getBlock().getType() == Material.AIR; i++) {
			at.add(look.multiply(0.1));
		}
		return at.getBlock();
	}

	public <T extends Projectile> T launchProjectile(Class<T> type) {
		return getWorld().launch(eyes(), type, look, this);
	}

	@Override
	public String toString() {
		return name;
	}
}
