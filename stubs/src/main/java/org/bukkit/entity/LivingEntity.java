// Stand-in for Bukkit's LivingEntity.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.potion.PotionEffect;

/**
 * Effects are only logged here, not applied as in Bukkit.
 */
public class LivingEntity extends Damageable {
	public void addPotionEffect(PotionEffect effect) {
		Bukkit.getServer().log(this + " gets " + effect);
	}
}
