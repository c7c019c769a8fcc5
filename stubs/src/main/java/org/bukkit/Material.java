// Stand-in for Bukkit's materials: the ones the plug-in names, plus AIR and the STONE of the ground.
package org.bukkit;

public enum Material { AIR, STONE, ICE, BLAZE_ROD, GOLD_NUGGET, DIAMOND, STICK }
