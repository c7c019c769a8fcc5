// Stand-in for Bukkit's visual effects.
package org.bukkit;

public enum Effect { MOBSPAWNER_FLAMES, SMOKE }
