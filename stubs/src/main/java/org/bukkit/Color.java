// Stand-in for Bukkit's firework colours.
package org.bukkit;

public enum Color { RED, BLACK, AQUA, WHITE, FUCHSIA, ORANGE, PURPLE, GRAY }
