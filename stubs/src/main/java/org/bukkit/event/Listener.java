// Stand-in for Bukkit's Listener: a class whose @EventHandler methods receive events (stubs/, not the real API).
package org.bukkit.event;

public interface Listener {
}
