package com.mirodor.cosmicessentials.listeners;

import com.mirodor.cosmicessentials.Main;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Each player has his own cooldown, kept by name. ID holds a player's delayed end task while his
 * cooldown runs and has no entry for him when none is active.
 */
public class EnderpearlCooldown implements Listener{

	private Map<String, Integer> ID = new HashMap<>();
	private Map<String, Integer> ID2 = new HashMap<>();
	/**
	 * A player's cooldowntime drops by one each second and is reloaded from config when his
	 * cooldown ends. duration keeps the configured length for the start message and the end delay.
	 */
	private Map<String, Integer> cooldowntime = new HashMap<>();
	private int duration = Main.instance.getConfig().getInt("Cooldown-Time");
	
	@EventHandler
	public void onThrow(PlayerInteractEvent event) {
		if (!Main.instance.getConfig().getBoolean("Enable-Enderpearl-Cooldown"))
			return;

		Player player = event.getPlayer();
		ItemStack item = event.getItem();
		
		if (item == null)
			return;

		if (!item.getType().equals(Material.ENDER_PEARL))
			return;

		if(!(event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)))
			return;

		if (!(player.hasPermission("cosmicessentials.cooldown.enderpearl") || player.isOp()))
			return;

		if (!(player.getGameMode().equals(GameMode.SURVIVAL) || player.getGameMode().equals(GameMode.ADVENTURE)))
			return;
		
		// A pending end task means a cooldown is active. The throw is cancelled and the inventory
		// resent so the client's pearl count matches the server.
		if(ID.containsKey(player.getName())) {
			event.setCancelled(true);
			for (String cdMessage : Main.instance.getConfig().getStringList("Cooldown-Message")) {
			// Shows the countdown plus one. With Cooldown-Time 10, a click half a second in sees
			// 10, because the counter already dropped to 9.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', cdMessage).replace("%timeleft%", String.valueOf(cooldowntime.get(player.getName())+1)));
			}
			player.updateInventory();
			return;
		}
		
		if(!ID.containsKey(player.getName())) {
			cooldowntime.putIfAbsent(player.getName(), duration);
			for (String started : Main.instance.getConfig().getStringList("Cooldown-Started")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', started).replace("%time%", String.valueOf(duration)));
		}
			BukkitScheduler timer = Bukkit.getServer().getScheduler();
			
			// Counts the remaining seconds down for the cooldown message
			ID2.put(player.getName(), timer.scheduleSyncRepeatingTask(Main.instance, new Runnable() {
				public void run() {
					cooldowntime.put(player.getName(), cooldowntime.get(player.getName()) - 1);
				}
			}, 0L, 20L));
			
			// Fires after duration*20 ticks, e.g. 10 seconds gives 200 ticks. It resets the
			// counter and stops the countdown before clearing the player's ID, which lets his next
			// throw start a new cooldown.
			ID.put(player.getName(), timer.scheduleSyncDelayedTask(Main.instance, new Runnable() {
				public void run() {
					for (String ended : Main.instance.getConfig().getStringList("Cooldown-Ended")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', ended));
					}
					cooldowntime.put(player.getName(), Main.instance.getConfig().getInt("Cooldown-Time"));
					timer.cancelTask(ID2.remove(player.getName()));
					ID.remove(player.getName());
				}}, duration*20));
			
	
		}
	}
	
}
