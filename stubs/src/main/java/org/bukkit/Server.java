// Stand-in for the Minecraft server host: its plug-ins, commands, players, world, scheduler and output (stubs/, not the real API).
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final File folder;
	private final PrintStream out;
	// Held here, as the log manager keeps loggers only while someone else does.
	private final Logger logger = Logger.getLogger("Minecraft");
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Set<String> defaultPermissions = new HashSet<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final World world = new World(this);
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private Effect effect;
	private String effectLine;
	private int effects;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		// This stub overwrites any earlier server without a check, while Bukkit's setServer throws
		// when a server is already set.
		Bukkit.server = this;
		logger.setUseParentHandlers(false);
		for (Handler handler : logger.getHandlers()) {
			logger.removeHandler(handler);
		}
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public File getFolder() {
		return folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public World getWorld() {
		return world;
	}

	/** Loads a plug-in jar, or a classes folder, that holds plugin.yml, and calls its onLoad. */
	public JavaPlugin loadPlugin(File file) throws Exception {
		PluginClassLoader loader = new PluginClassLoader(file, this);
		PluginDescriptionFile description = loader.getDescription();
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		for (Map.Entry<String, String> command : description.getCommands().entrySet()) {
			commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getValue(), plugin));
		}
		defaultPermissions.addAll(description.getDefaultPermissions());
		pluginManager.addPlugin(plugin);
		plugin.onLoad();
		return plugin;
	}

	public boolean isDefaultPermission(String permission) {
		return defaultPermissions.contains(permission);
	}

	/**
	 * This stub returns nothing, while Bukkit's dispatchCommand returns whether a command was
	 * found.
	 */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/**
	 * Only an exact name, ignoring case, matches in this stub; Bukkit's usual server also falls
	 * back to an online player whose name starts with the given text.
	 */
	public Player getPlayer(String name) {
		Player player = players.get(name.toLowerCase());
		return player != null && player.isOnline() ? player : null;
	}

	public List<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<>();
		for (Player player : players.values()) {
			if (player.isOnline()) {
				online.add(player);
			}
		}
		return online;
	}

	/** A player joins: a name seen before keeps its player, who then has played before. */
	public Player join(String name, boolean op) {
		Player player = players.computeIfAbsent(name.toLowerCase(), key -> new Player(this, name));
		player.join(new Location(world, 0, 64, 0), op);
		print(player.getName() + " joined");
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/**
	 * This stub returns nothing, whereas Bukkit's broadcastMessage returns how many players the
	 * message reached.
	 */
	public void broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	/** Prints one line of output, colour codes stripped. */
	public void print(String line) {
		flush();
		out.println(net.md_5.bungee.api.ChatColor.stripColor(line));
	}

	/** Shows an effect; repeats of one effect before the next output or tick fold into one line. */
	public void effect(Effect effect, Location location) {
		if (effect == this.effect) {
			effects++;
			return;
		}
		flush();
		this.effect = effect;
		effectLine = "effect " + effect + " at " + location;
		effects = 1;
	}

	public void flush() {
		if (effect != null) {
			out.println(effectLine + (effects > 1 ? " (x" + effects + ")" : ""));
			effect = null;
		}
		out.flush();
	}

	public void shutdown() {
		pluginManager.disablePlugins();
		print("Server stopped");
	}
}
