// Stand-in for Bukkit's Damageable: the supertype of the living entities, with health.
package org.bukkit.entity;

import org.bukkit.Bukkit;

public class Damageable extends Entity {
	private double health = 20;

	public double getHealth() {
		return health;
	}

	public void damage(double amount) {
		health -= amount;
		Bukkit.getServer().log(this + " takes " + amount + " damage, health " + health);
	}
}
