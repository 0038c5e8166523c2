// Stand-in for Bukkit's Plugin: what the plug-in manager lists by name (stubs/, not the real API).
package org.bukkit.plugin;

public interface Plugin {

	String getName();
}
