// Stand-in for Bukkit's PluginCommand: a command that plugin.yml declares, run by its executor (stubs/, not the real API).
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {

	private final JavaPlugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String usage, JavaPlugin plugin) {
		super(usage);
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the command; an executor that returns false has the usage sent to the sender. */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!plugin.isEnabled() || executor == null) {
			sender.sendMessage("Unknown command: " + label + " (" + plugin.getName() + " is not enabled)");
			return;
		}
		try {
			if (!executor.onCommand(sender, this, label, args) && getUsage() != null) {
				sender.sendMessage(getUsage());
			}
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			plugin.getServer().print("Command " + label + " of " + plugin.getName() + " threw " + e);
		}
	}
}
