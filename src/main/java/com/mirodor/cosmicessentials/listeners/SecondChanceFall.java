/*
 * Saves a player once from a fall of 23 or more blocks: the damage is cancelled, his health is set
 * to 0.5 and Fall-Message is sent. He is then kept in damagelist, so his next such fall does full
 * damage and clears him, and the fall after that is saved again.
 */
package com.mirodor.cosmicessentials.listeners;

import com.mirodor.cosmicessentials.Main;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class SecondChanceFall implements Listener {
		
	private ArrayList<Player> damagelist = new ArrayList<>();
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event) {
		if (!Main.instance.getConfig().getBoolean("Enable-SecondChanceFall")) {
			return;
		}
		if(!event.isCancelled()) {
			Entity ent = event.getEntity();
			
			// The event is cancelled first as a mark, and each path that should not save the
			// player cancels it back.
			event.setCancelled(true);
			
			if (!(ent instanceof Player)) {
				event.setCancelled(false);
				return;
			}
			Player player = (Player)ent;
			if(player.hasPermission("cosmicessentials.cosmicfall.bypass")||player.isOp()) {
				event.setCancelled(false);
				return;
			}
			if (event.getCause().equals(EntityDamageEvent.DamageCause.FALL) && event.getEntity() == player) {
				
				
				if(player.getFallDistance() >= 23.0F) {
					
					// A second deadly fall is no longer prevented
					if(damagelist.contains(player)) {
						event.setCancelled(false);
						
						if (!event.isCancelled()) {
							damagelist.remove(player);
							return;
						}
						
					}
					
					if (event.isCancelled()) {
						damagelist.add(player);
						// Health is set rather than reduced, so the player is left with a quarter
						// heart whatever he had before.
						player.setHealth(0.5);
						for (String list : Main.instance.getConfig().getStringList("Fall-Message")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', list));
					}
									
					return;
					}
				}else{
					event.setCancelled(false);
				}
				
			} else {
				event.setCancelled(false);
			}
		}
		return;
	}
}
