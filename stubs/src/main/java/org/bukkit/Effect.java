// Stand-in for Bukkit's Effect: the particle effects that config.yml names, and a few more (stubs/, not the real API).
package org.bukkit;

public enum Effect {
	CLOUD, FLAME, HEART, HAPPY_VILLAGER, FIREWORKS_SPARK, SMOKE
}
