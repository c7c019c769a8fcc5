// Stand-in for Bukkit's BukkitRunnable: the stand-in server's tick runs it when it is due.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private boolean cancelled;

	public void runTaskLater(Plugin plugin, long delay) {
		Bukkit.getServer().schedule(this, delay, 0);
	}

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		Bukkit.getServer().schedule(this, delay, period);
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
