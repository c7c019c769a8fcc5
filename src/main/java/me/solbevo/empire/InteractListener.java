package me.solbevo.empire;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * The selected spell is stored only in the wand's display name suffix, for example "Empire Wand
 * (Meteor)".
 */
public class InteractListener implements Listener {

	// Listens to when a player interacts with a wand
	
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player p = event.getPlayer();

		// Only items whose name starts with the dark red "Empire Wand" prefix are handled. Any
		// other item leaves the event untouched.
		if (p.getItemInHand() == null || !p.getItemInHand().hasItemMeta() || !p.getItemInHand().getItemMeta().hasDisplayName() || !p.getItemInHand().getItemMeta().getDisplayName().startsWith(ChatColor.DARK_RED + "Empire Wand")) return;

		ItemStack wand = p.getItemInHand();

		if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) { // If the player right-clicks
			// Cancelled before renaming, so the click's normal use is suppressed even when the
			// name has no known suffix.
			event.setCancelled(true);
			
			// Right-clicking cycles the selected spell:
			// Burn -> Lightning -> Launch -> Fireball -> Meteor -> Freeze -> Burn
			
			if (wand.getItemMeta().getDisplayName().equals(ChatColor.DARK_RED + "Empire Wand")) { // If the name of the wand is "Empire wand"
				ItemMeta meta = wand.getItemMeta();  
				meta.setDisplayName(ChatColor.DARK_RED + "Empire Wand" + ChatColor.GRAY + " (Burn)"); // Set the name to "Empire wand (Burn)"
				wand.setItemMeta(meta); // Apply the changes 
				return;
			} else { 
				// These checks run in this order and each returns right after renaming, so one
				// click advances exactly one step. A name with an unknown suffix is left
				// unchanged.
				if (wand.getItemMeta().getDisplayName().contains("Burn")) { // If the name of the wand contains "Burn"
					ItemMeta meta = wand.getItemMeta();  
					meta.setDisplayName(ChatColor.DARK_RED + "Empire Wand" + ChatColor.GRAY + " (Lightning)"); // Set the name to "Empire wand (Lightning)"
					wand.setItemMeta(meta); // Apply the changes
					return;
				} else { 
					if (wand.getItemMeta().getDisplayName().contains("Lightning")) { // If the name of the wand contains "Lightning"
						ItemMeta meta = wand.getItemMeta();  
						meta.setDisplayName(ChatColor.DARK_RED + "Empire Wand" + ChatColor.GRAY + " (Launch)"); // Set the name to "Empire wand (Launch)"
						wand.setItemMeta(meta); // Apply the changes
						return;
					} else { 
						if (wand.getItemMeta().getDisplayName().contains("Launch")) { // If the name of the wand contains "Launch"
							ItemMeta meta = wand.getItemMeta();  
							meta.setDisplayName(ChatColor.DARK_RED + "Empire Wand" + ChatColor.GRAY + " (Fireball)"); // Set the name to "Empire wand (Fireball)"
							wand.setItemMeta(meta); // Apply the changes
							return;
						} else {
							if (wand.getItemMeta().getDisplayName().contains("Fireball")) { // If the name of the wand contains "Fireball"
								ItemMeta meta = wand.getItemMeta();  
								meta.setDisplayName(ChatColor.DARK_RED + "Empire Wand" + ChatColor.GRAY + " (Meteor)"); // Set the name to "Empire wand (Meteor)"
								wand.setItemMeta(meta); // Apply the changes
								return;
							} else {
								if (wand.getItemMeta().getDisplayName().contains("Meteor")) { // If the name of the wand contains "Meteor"
									ItemMeta meta = wand.getItemMeta();  
									meta.setDisplayName(ChatColor.DARK_RED + "Empire Wand" + ChatColor.GRAY + " (Freeze)"); // Set the name to "Empire wand (Freeze)" 
									wand.setItemMeta(meta); // Apply the changes
									return;
								} else { 
									if (wand.getItemMeta().getDisplayName().contains("Freeze")) { // If the name of the wand contains "Freeze"
										ItemMeta meta = wand.getItemMeta();  
										meta.setDisplayName(ChatColor.DARK_RED + "Empire Wand" + ChatColor.GRAY + " (Burn)"); // Set the name to "Empire wand (Burn)"
										wand.setItemMeta(meta); // Apply the changes
										return;
									} 
								}
							}
						}
					}
				}
			}

		} 
		// Each spell check below tests the name on its own. A wand carries one suffix, so one
		// spell fires, and an unsuffixed wand casts nothing.
		if (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) { // If the player left-clicks
			event.setCancelled(true);
		
		// Looks up to 200 blocks along the player's line of sight.
		Location loc = p.getTargetBlock(null, 200).getLocation(); // We get the block the player is looking at
			
		if (wand.getItemMeta().getDisplayName().contains("Burn")) { // If the name of the wand contains "Burn"
			// loc is changed in place, so the 3-block radius below is measured from one block
			// above the targeted block.
			loc.setY(loc.getY() + 1); // This is to allow the firework to spawn properly
			Firework f = event.getPlayer().getWorld().spawn(loc, Firework.class); // We spawn a firework at that location
			FireworkMeta fm = f.getFireworkMeta();  
			fm.addEffect(FireworkEffect.builder().flicker(true).trail(true).with(FireworkEffect.Type.BALL).withColor(Color.RED).withFade(Color.BLACK).build()); // We set the fireworks meta, like the color and type
			f.setFireworkMeta(fm);
			
			// We make sure to detonate the firework at the right time
			
			new BukkitRunnable() {

				@Override
				public void run() {
					// Detonated 2 ticks after spawning, so the burst shows at the target instead
					// of rising away.
					f.detonate();
				}
			}.runTaskLater(Main.getPlugin(), 2L);
			
			// getEntities lists the whole world, so each cast checks every loaded entity.
			List<Entity> near = loc.getWorld().getEntities(); // Every entity in that world; filtered by distance below
			
			for (Entity en : near) {
				if (en.getLocation().distance(loc) <= 3.0 && en instanceof Damageable) { // Only damageable entities within 3 blocks
					// 100 ticks is 5 seconds at 20 ticks per second.
					en.setFireTicks(100);
				}
			}
		} 
		if (wand.getItemMeta().getDisplayName().contains("Lightning")) { // If the name of the wand contains "Lightning"
			// strikeLightningEffect is visual only, so the loop below applies the damage itself.
			loc.getWorld().strikeLightningEffect(loc); // Strike lightning at the right location
			
			List<Entity> near = loc.getWorld().getEntities(); // Every entity in that world; filtered by distance below
			
			for (Entity en : near) {
				if (en.getLocation().distance(loc) <= 3.0 && en instanceof Damageable) { // Only damageable entities within 3 blocks
					((Damageable) en).damage(4.0); // 4 damage (2 hearts)
				}
			}
			
			// Raised only after the damage loop, so that radius is measured at the targeted block
			// itself.
			loc.setY(loc.getY() + 1); // This is to allow the firework to spawn properly
			Firework f = event.getPlayer().getWorld().spawn(loc, Firework.class); // We spawn a firework at that location
			FireworkMeta fm = f.getFireworkMeta();
			fm.addEffect(FireworkEffect.builder().flicker(true).trail(true).with(FireworkEffect.Type.BURST).withColor(Color.AQUA).withFade(Color.WHITE).build()); // We set the fireworks meta, like the color and type
			f.setFireworkMeta(fm);
			
			new BukkitRunnable() {  

				@Override
				public void run() {
					f.detonate(); // We make sure to detonate the firework at the right time
				}
			}.runTaskLater(Main.getPlugin(), 2L);
		} 
		if (wand.getItemMeta().getDisplayName().contains("Launch")) { // If the name of the wand contains "Launch"
			loc.setY(loc.getY() + 1); // This is to allow the firework to spawn properly
			Firework f = event.getPlayer().getWorld().spawn(loc, Firework.class); // We spawn a firework at that location
			FireworkMeta fm = f.getFireworkMeta();  
			fm.addEffect(FireworkEffect.builder().flicker(true).trail(true).with(FireworkEffect.Type.BALL).withColor(Color.WHITE).withFade(Color.FUCHSIA).build()); // We set the fireworks meta, like the color and type
			f.setFireworkMeta(fm);
			
			new BukkitRunnable() {  

				@Override
				public void run() {
					f.detonate(); // We make sure to detonate the firework at the right time
				}
			}.runTaskLater(Main.getPlugin(), 2L);
			
			List<Entity> near = loc.getWorld().getEntities(); // Every entity in that world; filtered by distance below
			
			for (Entity en : near) {
				if (en.getLocation().distance(loc) <= 3.0 && en instanceof Damageable) { // Only damageable entities within 3 blocks
					// Keeps the caster's horizontal velocity and sets 1.5 upward. The caster is
					// launched too if standing within 3 blocks of the target.
					en.setVelocity(new Vector(p.getVelocity().getX(), 1.5, p.getVelocity().getZ())); // Launch the entity upwards
				}
			}
		} 
		if (wand.getItemMeta().getDisplayName().contains("Fireball")) { // If the name of the wand contains "Fireball"
			// Launched from the player along their view, not from loc.
			Fireball f = p.launchProjectile(Fireball.class); // We get the player to launch the fireball
			f.setIsIncendiary(false); // Make sure the fireball doesn't start any fires
			f.setYield(0F); // No explosion power
			
			// The task below drops it from this list after 200 ticks, so the list never holds it
			// longer than that.
			ProjectileListener.fireballs.add(f); // Add the fireball into our list
			
			new BukkitRunnable() { // Make sure to remove the fireball in 200 ticks (10 sec) if it doesn't hit anything
				
				@Override
				public void run() {
					if (!f.isDead()) { // If it hasn't hit anything up until that point
						f.remove(); // Remove it
					}
					if (ProjectileListener.fireballs.contains(f)) { // Remove it from our list if it's still in there
						ProjectileListener.fireballs.remove(f);
					}
				}			
			}.runTaskLater(Main.getPlugin(), 200);
		} 
		if (wand.getItemMeta().getDisplayName().contains("Meteor")) { // If the name of the wand contains "Meteor"
			loc.setY(loc.getY() + 100); // Spawn the arrow 100 blocks above the target
			// The speed is 1.0 and the spread is 1.0, so the path can drift slightly from straight
			// down.
			Arrow arrow = loc.getWorld().spawnArrow(loc, new Vector(0, -1, 0), 1.0F, 1.0F); // Fired straight down
			arrow.setShooter(p);
			
			ProjectileListener.meteors.add(arrow); // Add the arrow into our list
			
			new BukkitRunnable() { // Make sure to remove the arrow in 200 ticks (10 sec) if it doesn't hit anything
				
				@Override
				public void run() {
					if (!arrow.isDead()) { // If it hasn't hit anything up until that point
						arrow.remove(); // Remove it
					}
					if (ProjectileListener.meteors.contains(arrow)) { // Remove it from our list if it's still in there
						ProjectileListener.meteors.remove(arrow);
					}
				}			
			}.runTaskLater(Main.getPlugin(), 200);
		}
		if (wand.getItemMeta().getDisplayName().contains("Freeze")) { // If the name of the wand contains "Freeze"
			Fireball f = p.launchProjectile(Fireball.class); // We get the player to launch the fireball
			f.setIsIncendiary(false); // Make sure the fireball doesn't start any fires
			// Explosion power 1, where the Fireball spell uses 0.
			f.setYield(1F);
			
			// Kept in a list separate from fireballs, so the two fireball spells are tracked
			// apart.
			ProjectileListener.freeze.add(f); // Add the fireball into our list
			
			new BukkitRunnable() { // Make sure to remove the fireball in 200 ticks (10 sec) if it doesn't hit anything
				
				@Override
				public void run() {
					if (!f.isDead()) { // If it hasn't hit anything up until that point
						f.remove(); // Remove it
					}
					if (ProjectileListener.freeze.contains(f)) { // Remove it from our list if it's still in there
						ProjectileListener.freeze.remove(f);
					}
				}			
			}.runTaskLater(Main.getPlugin(), 200);
		}
		}
	}
}
