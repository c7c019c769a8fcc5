// Stand-in for Bukkit's Command: the command that plugin.yml declares, as typed.
package org.bukkit.command;

public class Command {
	public final String name;

	public Command(String name) {
		this.name = name;
	}
}
