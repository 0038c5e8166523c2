// Stand-in for Bukkit's static access to the running server (stubs/, not the real API).
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
}
