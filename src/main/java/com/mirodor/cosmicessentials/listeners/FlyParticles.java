/*
 * Lets a flying player leave a trail of a configured effect at his position on each move event. It
 * also adds a /flyparticles toggle command so a player can switch his own trail off and on. The
 * command and the move listener share the static fly list of player names, in which a name means
 * the trail is off, and Enable-Fly-Particles gates both.
 */
package com.mirodor.cosmicessentials.listeners;

import com.mirodor.cosmicessentials.Main;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class FlyParticles implements Listener, CommandExecutor {
	/**
	 * Names of players whose trail is off; a name that is absent means the trail is on. Being
	 * static, one list serves every instance of this class.
	 */
	public static List<String> fly = new ArrayList<>();
	public static int ID = 0;
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!Main.instance.getConfig().getBoolean("Enable-Fly-Particles")) {
			sender.sendMessage("Fly Particles is currently disabled in config.");
			return true;
		} else if (!(sender instanceof Player)) {
			System.out.print("Console support has not yet been implemented!");
			return true;
		} else {
			Player player = (Player) sender;	
			if (label.equalsIgnoreCase("flyparticles")) {
				if (!player.hasPermission("cosmicessentials.flyparticles.use")&&!player.isOp()) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("No-Permission")));
					return true;
				} 
				if ( args.length == 0) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString(("Fly-Wrong-Usage"))));
					return true;
				}
				// The first toggle adds the name and sends Toggle-Off, and the next removes it and
				// sends Toggle-On. Any other first argument, or another label, falls through to
				// return false, which Bukkit answers with the command's usage text.
				if (args[0].equalsIgnoreCase("toggle")) {
					if (!(fly.contains(player.getName()))) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Toggle-Off")));
						fly.add(player.getName());
						return true;
					} else if (fly.contains(player.getName())) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Toggle-On")));
						fly.remove(player.getName());
						return true;
					}
				}
				
				
			}
			
		
	}
		return false;
	}	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event ) {
		Player player  = event.getPlayer();
		if (!Main.instance.getConfig().getBoolean("Enable-Fly-Particles")) {
			return;
		}
		if (player.isFlying()) {
			if (player.hasPermission("cosmicessentials.flyparticles.use")||player.isOp()){
				Location loc = player.getLocation();
				World world = loc.getWorld();
				
				// Players in the list have toggled their particles off
				if (fly.contains(player.getName())) {
					return;
				} 
				
				// Fly-Particle-Effect must name an Effect constant exactly, since Effect.valueOf
				// throws otherwise. This call runs on every move event while the player flies and
				// has the trail on.
				world.spigot().playEffect(loc, Effect.valueOf(Main.instance.getConfig().getString("Fly-Particle-Effect")), 5, 0, 0, 0, 0, 0, 0, 1);
				
				
			}
		}
	}
}
