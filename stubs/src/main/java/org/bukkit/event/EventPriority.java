// Stand-in for Bukkit's EventPriority: the order in which handlers see an event, lowest first (stubs/, not the real API).
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
