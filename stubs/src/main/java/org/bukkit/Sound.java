// Stand-in for Bukkit's Sound: the sounds that config.yml names, and a few more (stubs/, not the real API).
package org.bukkit;

public enum Sound {
	LEVEL_UP, ORB_PICKUP, NOTE_PLING, CHICKEN_EGG_POP
}
