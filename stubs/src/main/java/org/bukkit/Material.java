// Stand-in for Bukkit's Material: the types the plug-in names, and a few for a user to hold or build with (stubs/, not the real API).
package org.bukkit;

public enum Material {
	AIR, NAME_TAG, EXP_BOTTLE, ENDER_PEARL, MOB_SPAWNER, SAND, GRAVEL, STONE, DIRT, DIAMOND_SWORD, BOW
}
