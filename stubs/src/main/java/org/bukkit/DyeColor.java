// Stand-in for Bukkit's dye colours.
package org.bukkit;

public enum DyeColor { PURPLE }
