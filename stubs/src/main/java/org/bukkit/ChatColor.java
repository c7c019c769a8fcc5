// Stand-in for Bukkit's chat colours: each one prints as its section-sign code.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), DARK_PURPLE('5'), DARK_RED('4'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), MAGIC('k'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
