/*
 * Greets each joining player five ticks after he joins with configured chat messages, rings of
 * particles around him and a sound. Each part is gated by its own permission, or operator status,
 * and by its own config switch. A first-time variant of each part, chosen when hasPlayedBefore is
 * false, runs before the regular one, so a new player with both switches on gets both. All the
 * work happens in one delayed task, while the location and world are taken at join time.
 */
package com.mirodor.cosmicessentials.listeners;

import com.mirodor.cosmicessentials.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitScheduler;

public class JoinListener implements Listener {

	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		
		final Player player = event.getPlayer();
		// Captured once at join. The sounds play at this spot and the particle world comes from
		// it, even if the player moves during the delay.
		Location loc = player.getLocation();
		World world = loc.getWorld();
		// Delay in ticks; at 20 ticks per second, 5 ticks is a quarter of a second.
		int Delay = 5;
		
		BukkitScheduler timer = Bukkit.getServer().getScheduler();
		
		
		timer.scheduleSyncDelayedTask(Main.instance, new Runnable() {
			public void run() {
				
				if (player.hasPermission("cosmicessentials.join.message")||player.isOp()) {
					if (Main.instance.getConfig().getBoolean("Enable-First-Time-Join-Message")&&!player.hasPlayedBefore()) {
						if (Main.instance.getConfig().getStringList("First-Time-Message") != null) {
							for (String one: Main.instance.getConfig().getStringList("First-Time-Message")) {
								// %PLAYER% becomes the account name and %USERNAME% the display
								// name, after the & colour codes are translated.
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', one)
								.replaceAll("%PLAYER%", player.getName())
								.replaceAll("%USERNAME%", player.getDisplayName())
								);
							}
						}
					}
					if (Main.instance.getConfig().getBoolean("Enable-Join-Message")) {
						if (Main.instance.getConfig().getStringList("Join-Message") != null) {
							for (String all: Main.instance.getConfig().getStringList("Join-Message")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', all)
								.replaceAll("%PLAYER%", player.getName())
								.replaceAll("%USERNAME%", player.getDisplayName())
								);
							}
						}
					}
				}
				if (player.hasPermission("cosmicessentials.join.particles")||player.isOp()) {

					if (Main.instance.getConfig().getBoolean("Enable-First-Time-Join-Particles")&&!player.hasPlayedBefore()) {
						//first time particle
						if(Main.instance.getConfig().getString("First-Time-Particle-Type") != null) {
							// Three start points at eye level. The loop offsets them to 0, 0.66
							// and 1.33 blocks below the eyes, which gives three stacked rings.
							Location location1 = player.getEyeLocation();
							Location location2 = player.getEyeLocation();
							Location location3 = player.getEyeLocation();
							int particles = 50;
							float radius = 0.7F;
							
							// Places 50 points 2π/50 apart, that is 7.2 degrees, at radius 0.7.
							// For example, i=0 gives x=0.7, z=0, and i=25 gives x=-0.7, z about 0.
							for(int i =0; i < particles; i++) {
								double angle = 2 * Math.PI * i /particles;
								double x = Math.cos(angle) * radius;
								double z = Math.sin(angle) * radius;
								
								location1.add(x, 0, z);
								location2.add(x, -0.66, z);
								location3.add(x, -1.33, z);
								
								// Effect.valueOf throws on a First-Time-Particle-Type that names
								// no Effect constant, and the exception ends the task before the
								// sound plays.
								world.spigot().playEffect (location1, 
										Effect.valueOf(Main.instance.getConfig().getString("First-Time-Particle-Type")), 0 , 0, 0F, 0F, 0F, 1F, 1, 1);
										world.spigot().playEffect (location2, 
										Effect.valueOf(Main.instance.getConfig().getString("First-Time-Particle-Type")), 0 , 0, 0F, 0F, 0F, 1F, 1, 1);
										world.spigot().playEffect (location3, 
										Effect.valueOf(Main.instance.getConfig().getString("First-Time-Particle-Type")), 0 , 0, 0F, 0F, 0F, 1F, 1, 1);
								
								// Subtracting the same offsets puts each location back at its
								// start, so every point is measured from the eyes and not from the
								// previous point.
								location1.subtract(x, 0, z);
								location2.subtract(x, -0.66, z);
								location3.subtract(x, -1.33, z);
							}
						}
					}
					// Draws the same three rings with the Particle-Type effect.
					if (Main.instance.getConfig().getBoolean("Enable-Join-Particles")) {
						if(Main.instance.getConfig().getString("Particle-Type") != null) {
							Location location1 = player.getEyeLocation();
							Location location2 = player.getEyeLocation();
							Location location3 = player.getEyeLocation();
							int particles = 50;
							float radius = 0.7F;
							
							for(int i =0; i < particles; i++) {
								double angle = 2 * Math.PI * i /particles;
								double x = Math.cos(angle) * radius;
								double z = Math.sin(angle) * radius;
								
								location1.add(x, 0, z);
								location2.add(x, -0.66, z);
								location3.add(x, -1.33, z);
								
								world.spigot().playEffect (location1, 
										Effect.valueOf(Main.instance.getConfig().getString("Particle-Type")), 0 , 0, 0F, 0F, 0F, 1F, 1, 1);
										world.spigot().playEffect (location2, 
										Effect.valueOf(Main.instance.getConfig().getString("Particle-Type")), 0 , 0, 0F, 0F, 0F, 1F, 1, 1);
										world.spigot().playEffect (location3, 
										Effect.valueOf(Main.instance.getConfig().getString("Particle-Type")), 0 , 0, 0F, 0F, 0F, 1F, 1, 1);
								
								location1.subtract(x, 0, z);
								location2.subtract(x, -0.66, z);
								location3.subtract(x, -1.33, z);
							}
						}
						}
					
				}
				if (player.hasPermission("cosmicessentials.join.sound")||player.isOp()) {
					
					// The first-time switch is read from the key First-Time-Join-Sound. Both
					// sounds use volume 10 and pitch 1.
					if (Main.instance.getConfig().getBoolean("First-Time-Join-Sound")&&!player.hasPlayedBefore()) {
						if(Main.instance.getConfig().getString("First-Time-Sound-Type") != null) {
							player.playSound(loc, Sound.valueOf(Main.instance.getConfig().getString("First-Time-Sound-Type")), 10f, 1);
						}
					}
					
					if (Main.instance.getConfig().getBoolean("Enable-Join-Sound")) {
						if(Main.instance.getConfig().getString("Sound-Type") != null) {
							player.playSound(loc, Sound.valueOf(Main.instance.getConfig().getString("Sound-Type")), 10f, 1);
						}
					}
				}
				
				
					
				}

		}, Delay);
		
	}
}
