// Stand-in for Bukkit's PluginLoader: disables a plug-in through the server's plug-in manager (stubs/, not the real API).
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginLoader {

	public void disablePlugin(JavaPlugin plugin) {
		plugin.getServer().getPluginManager().disablePlugin(plugin);
	}
}
