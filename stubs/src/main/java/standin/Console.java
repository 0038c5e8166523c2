// Stand-in server's console (not a Minecraft server): loads plugins/*.jar, plays Vault with an in-memory economy, and acts for players, one line at a time.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownExpBottle;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ExpBottleEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Console {

	private final Server server;
	private final Map<String, Double> balances = new HashMap<>();
	private final Random random = new Random();

	/** Starts a server in folder, with a plug-in named Vault and its economy unless vault is false. */
	public Console(File folder, boolean vault, PrintStream out, File... plugins) {
		server = new Server(folder, out);
		if (vault) {
			server.getPluginManager().addPlugin(() -> "Vault");
			server.getServicesManager().register(Economy.class, new Economy() {
				@Override
				public EconomyResponse withdrawPlayer(Player player, double amount) {
					double balance = getBalance(player);
					if (balance < amount) {
						return new EconomyResponse(false);
					}
					balances.put(player.getName().toLowerCase(), balance - amount);
					return new EconomyResponse(true);
				}

				@Override
				public double getBalance(Player player) {
					return balances.getOrDefault(player.getName().toLowerCase(), 0.0);
				}
			});
		}
		for (File plugin : plugins) {
			try {
				server.loadPlugin(plugin);
			} catch (Exception | LinkageError e) {
				server.print("Could not load " + plugin + ": " + e);
			}
		}
		server.getPluginManager().enablePlugins();
		server.print("Server started; type one action a line (see README.md), or stop");
	}

	public static void main(String[] args) throws IOException {
		File folder = new File(".").getAbsoluteFile();
		File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		Console console = new Console(folder, !Arrays.asList(args).contains("--no-vault"), System.out,
				jars == null ? new File[0] : jars);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && console.run(line)) {
		}
		console.stop();
	}

	public Server getServer() {
		return server;
	}

	public void stop() {
		server.shutdown();
	}

	/** Runs one console line; false once it is stop. */
	public boolean run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (!act(words[0].toLowerCase(), words, line.trim())) {
				return false;
			}
		} catch (RuntimeException e) {
			server.print("Bad line \"" + line.trim() + "\": " + e);
		}
		server.flush();
		return true;
	}

	private boolean act(String verb, String[] words, String line) {
		switch (verb) {
		case "":
			break;
		case "join":
			server.join(words[1], words.length > 2 && words[2].equalsIgnoreCase("op"));
			break;
		case "quit":
			player(words[1]).quit();
			server.print(words[1] + " left");
			break;
		case "perm":
			player(words[1]).addPermission(words[2]);
			break;
		case "cmd":
			server.dispatchCommand(player(words[1]), rest(line, 2));
			break;
		case "console":
			server.dispatchCommand(server.getConsoleSender(), rest(line, 1));
			break;
		case "chat":
			chat(player(words[1]), rest(line, 2));
			break;
		case "hold":
			Player holder = player(words[1]);
			holder.getInventory().setItem(holder.getInventory().getHeldItemSlot(),
					new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Integer.parseInt(words[3]) : 1));
			break;
		case "slot":
			player(words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
			break;
		case "inv":
			PlayerInventory inventory = player(words[1]).getInventory();
			for (int slot = 0; slot < 36; slot++) {
				if (inventory.getItem(slot) != null) {
					server.print(words[1] + " slot " + slot + ": " + inventory.getItem(slot));
				}
			}
			break;
		case "click":
			click(player(words[1]), Action.valueOf(words[2].toUpperCase()));
			break;
		case "gamemode":
			player(words[1]).setGameMode(GameMode.valueOf(words[2].toUpperCase()));
			break;
		case "fly":
			if (!words[2].matches("on|off")) {
				throw new IllegalArgumentException("fly takes on or off");
			}
			player(words[1]).setFlying(words[2].equals("on"));
			break;
		case "move":
			Player mover = player(words[1]);
			Location to = new Location(server.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]));
			// The move event is built from the player alone, with no from or to location, and the
			// player is moved to the parsed location whenever it is not cancelled; on a Bukkit
			// server a cancelled move puts the player back where the move started.
			if (!call(new PlayerMoveEvent(mover), "move")) {
				mover.teleport(to);
			}
			break;
		case "xp":
			giveExp(player(words[1]), Integer.parseInt(words[2]));
			break;
		case "fall":
			fall(player(words[1]), Float.parseFloat(words[2]));
			break;
		case "block":
			block(words).setType(Material.valueOf(words[4].toUpperCase()));
			break;
		case "spawner":
			Block spawner = block(words);
			spawner.setSpawnedType(EntityType.valueOf(words[4].toUpperCase()));
			spawner.setType(Material.MOB_SPAWNER);
			break;
		case "break":
			Player breaker = player(words[1]);
			Block broken = block(Arrays.copyOfRange(words, 1, words.length));
			Material type = broken.getType();
			if (!call(new BlockBreakEvent(broken, breaker), "break")) {
				broken.setType(Material.AIR);
				server.print(breaker.getName() + " broke " + type + " at " + broken.getLocation());
			}
			break;
		case "piston":
			// The event lists only the block at the given coordinates, or nothing for air, and
			// that block stays where it is even when the push goes ahead; a Bukkit piston moves
			// every block it lists.
			Block pushed = block(words);
			BlockPistonExtendEvent push = new BlockPistonExtendEvent(
					pushed.getType() == Material.AIR ? Collections.<Block>emptyList() : Collections.singletonList(pushed));
			server.getPluginManager().callEvent(push);
			server.print("piston at " + pushed.getLocation() + (push.isCancelled() ? " blocked" : " extended"));
			break;
		case "money":
			balances.put(player(words[1]).getName().toLowerCase(), Double.parseDouble(words[2]));
			server.print(words[1] + "'s balance is " + Double.parseDouble(words[2]));
			break;
		case "wait":
			for (long tick = 0, ticks = Math.round(Double.parseDouble(words[1]) * 20); tick < ticks; tick++) {
				server.getScheduler().tick();
			}
			break;
		case "stop":
			return false;
		default:
			server.print("Unknown line \"" + line + "\": see README.md for the console's lines");
		}
		return true;
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player named " + name + " is online");
		}
		return player;
	}

	private Block block(String[] words) {
		return server.getWorld().getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}

	private static String rest(String line, int from) {
		String[] parts = line.split("\\s+", from + 1);
		if (parts.length <= from) {
			throw new IllegalArgumentException("nothing after the " + from + " first words");
		}
		return parts[from];
	}

	/** Calls the event and says so when it was cancelled. */
	private boolean call(Event event, String what) {
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			server.print(what + " cancelled");
		}
		return event.isCancelled();
	}

	private void chat(Player player, String message) {
		if (!call(new AsyncPlayerChatEvent(player, message), "chat")) {
			// Sends the message as typed to every online player; a Bukkit server instead sends the
			// event's message, in the event's format, only to the event's recipients, so changes a
			// listener makes to those have no effect here.
			for (Player online : server.getOnlinePlayers()) {
				online.sendMessage("<" + player.getName() + "> " + message);
			}
		}
	}

	// A right click throws a held ender pearl or bottle o' enchanting; outside creative it uses one.
	private void click(Player player, Action action) {
		ItemStack item = player.getItemInHand();
		if (call(new PlayerInteractEvent(player, action, item.getType() == Material.AIR ? null : item), "click")
				|| !(action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK)
				|| !(item.getType() == Material.ENDER_PEARL || item.getType() == Material.EXP_BOTTLE)) {
			return;
		}
		// Only the bottle gets a ProjectileLaunchEvent and a landing, so a thrown ender pearl
		// fires no launch event and moves no one; on a Bukkit server every thrown projectile fires
		// one and a pearl teleports its thrower.
		ThrownExpBottle bottle = item.getType() == Material.EXP_BOTTLE ? new ThrownExpBottle(player) : null;
		if (bottle != null && call(new ProjectileLaunchEvent(bottle), "launch")) {
			return;
		}
		if (player.getGameMode() != GameMode.CREATIVE) {
			item.setAmount(item.getAmount() - 1);
			player.getInventory().setItem(player.getInventory().getHeldItemSlot(), item);
		}
		server.print(player.getName() + " threw " + item.getType());
		if (bottle != null) {
			ExpBottleEvent landing = new ExpBottleEvent(bottle, 3 + random.nextInt(9));
			server.getPluginManager().callEvent(landing);
			giveExp(player, landing.getExperience());
		}
	}

	private void giveExp(Player player, int amount) {
		PlayerExpChangeEvent event = new PlayerExpChangeEvent(player, amount);
		server.getPluginManager().callEvent(event);
		player.giveExp(event.getAmount());
		server.print(player.getName() + " has " + player.getTotalExperience() + " XP");
	}

	private void fall(Player player, float blocks) {
		player.setFallDistance(blocks);
		EntityDamageEvent event = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL, Math.max(0, blocks - 3));
		if (!call(event, "damage")) {
			player.setHealth(Math.max(0, player.getHealth() - event.getDamage()));
		}
		player.setFallDistance(0);
		server.print(player.getName() + " health " + player.getHealth());
	}
}
