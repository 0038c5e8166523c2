// Stand-in for a player on the server: what it is sent is a line "[name] text" of the server's output (stubs/, not the real API).
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {

	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> permissions = new HashSet<>();
	private int joins;
	private boolean online;
	private boolean op;
	private boolean flying;
	private GameMode gameMode;
	private double health;
	private float fallDistance;
	private int totalExperience;

	public Player(Server server, String name) {
		super(null);
		this.server = server;
		this.name = name;
	}

	/** The host's join: at the spawn, healthy, in survival and not flying. */
	public void join(Location spawn, boolean op) {
		joins++;
		online = true;
		this.op |= op;
		teleport(spawn);
		health = 20;
		gameMode = GameMode.SURVIVAL;
		flying = false;
	}

	public void quit() {
		online = false;
	}

	public boolean isOnline() {
		return online;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean hasPlayedBefore() {
		return joins > 1;
	}

	/** Ops have every permission, and everyone has those that plugin.yml gives by default. */
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission) || server.isDefaultPermission(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean isOp() {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.print("[" + name + "] sound " + sound);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/** Resends the inventory to the game client, which the stand-in has not. */
	public void updateInventory() {
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	public float getFallDistance() {
		return fallDistance;
	}

	public void setFallDistance(float fallDistance) {
		this.fallDistance = fallDistance;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public int getTotalExperience() {
		return totalExperience;
	}

	public void giveExp(int amount) {
		totalExperience += amount;
	}
}
