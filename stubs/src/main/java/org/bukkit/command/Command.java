// Stand-in for Bukkit's Command: its usage line (stubs/, not the real API).
package org.bukkit.command;

public class Command {

	private final String usage;

	public Command(String usage) {
		this.usage = usage;
	}

	public String getUsage() {
		return usage;
	}
}
