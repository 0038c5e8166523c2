// Stand-in for Bukkit's ConsoleCommandSender: what it is sent is a plain line of the server's output (stubs/, not the real API).
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {

	private final Server server;

	public ConsoleCommandSender(Server server) {
		this.server = server;
	}

	@Override
	public void sendMessage(String message) {
		server.print(message);
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}
}
