package com.mirodor.cosmicessentials.listeners;

import com.mirodor.cosmicessentials.Main;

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
 * One cooldown state is kept on this listener instance rather than per player. ID holds the
 * delayed end task while a cooldown runs and is -1 when none is active.
 */
public class EnderpearlCooldown implements Listener{

	private int ID = -1;
	private int ID2 = -1;
	/**
	 * cooldowntime drops by one each second and is reloaded from config when the cooldown ends.
	 * duration keeps the configured length for the start message and the end delay.
	 */
	private int cooldowntime = Main.instance.getConfig().getInt("Cooldown-Time");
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

		if (!(player.hasPermission("cosmicessentials.cooldown.enderpearl") || !player.isOp()))
			return;

		if (!(player.getGameMode().equals(GameMode.SURVIVAL) || player.getGameMode().equals(GameMode.ADVENTURE)))
			return;
		
		// A pending end task means a cooldown is active. The throw is cancelled and the inventory
		// resent so the client's pearl count matches the server.
		if(ID != -1 ) {
			event.setCancelled(true);
			for (String cdMessage : Main.instance.getConfig().getStringList("Cooldown-Message")) {
			// Shows the countdown plus one. With Cooldown-Time 10, a click half a second in sees
			// 10, because the counter already dropped to 9.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', cdMessage).replace("%timeleft%", String.valueOf(cooldowntime+1)));
			}
			player.updateInventory();
			return;
		}
		
		if(ID == -1) {
			for (String started : Main.instance.getConfig().getStringList("Cooldown-Started")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', started).replace("%time%", String.valueOf(duration)));
		}
			BukkitScheduler timer = Bukkit.getServer().getScheduler();
			
			// Counts the remaining seconds down for the cooldown message
			ID2 = timer.scheduleSyncRepeatingTask(Main.instance, new Runnable() {
				public void run() {
					cooldowntime = cooldowntime - 1;
				}
			}, 0L, 20L);
			
			BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
			// Fires after duration*20 ticks, e.g. 10 seconds gives 200 ticks. It resets the
			// counter and stops the countdown before clearing ID, which lets the next throw start
			// a new cooldown.
			ID = scheduler.scheduleSyncDelayedTask(Main.instance, new Runnable() {
				public void run() {
					for (String ended : Main.instance.getConfig().getStringList("Cooldown-Ended")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', ended));
					}
					cooldowntime = Main.instance.getConfig().getInt("Cooldown-Time");
					timer.cancelTask(ID2);
					ID = -1;					
				}}, duration*20);
			
	
		}
	}
	
}
