/*
 * Turns a player's experience into a bottle that gives back that same amount when thrown.
 * /xpbottle takes the amount from the player and writes it into the bottle's lore as "XP:
 * <amount>". onLaunch reads that lore from the thrower's hand and records the thrown entity in
 * mapEXPBottle with the amount. When the bottle breaks, onThrow sets the dropped experience from
 * that entry.
 */
package com.mirodor.cosmicessentials.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownExpBottle;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ExpBottleEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Withdraw implements Listener, CommandExecutor{
	
	/**
	 * Maps each thrown bottle entity to the XP it should drop; onLaunch writes it and onThrow
	 * reads it.
	 */
	public static Map<ThrownExpBottle, Integer> mapEXPBottle = new HashMap<>();
	
	/**
	 * Returns true only when Integer.parseInt accepts the text; onCommand uses it on the amount
	 * argument and onLaunch on the lore value.
	 */
	public boolean isInt(String s) {
	    try {
	        Integer.parseInt(s);
	    } catch(NumberFormatException e) { 
	        return false; 
	    }
	    return true;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
        	System.out.print("Only players can execute this command!");
        	return true;
        }
        Player player = (Player) sender;
        
        if (label.equalsIgnoreCase("xpbottle")) {
        	if (args.length == 0) {
        		player.sendMessage("Usage: /xpbottle <amount>");
        		return true;
            }
        	if(!isInt(args[0])) {
        		player.sendMessage("The amount has to be in numbers");
        		return true;
        	}
        	int amount = Integer.parseInt(args[0]);
        	// The amount must be between 1 and the player's total experience. For example, with 50
        	// XP, "/xpbottle 60" and "/xpbottle 0" are both rejected.
        	if(amount < 1 || player.getTotalExperience() < amount) {
        		player.sendMessage("The amount has to be between 1 and your XP (" + player.getTotalExperience() + ")");
        		return true;
        	}
        	// A negative giveExp takes the withdrawn amount off the player's experience.
        	player.giveExp(-amount);
        	ItemStack bottle = new ItemStack(Material.EXP_BOTTLE);
        	ItemMeta bottleMeta = bottle.getItemMeta();
    		List<String> lore = bottleMeta.hasLore() == true ? bottleMeta.getLore() : new ArrayList<String>();
    		lore.add("Withdrawn by: " + sender.getName());
    		// onLaunch looks for this "XP: " prefix followed by an integer, so the two formats
    		// must stay the same.
    		lore.add("XP: " + amount);
    		bottleMeta.setLore(lore);
    		bottle.setItemMeta(bottleMeta);
        	player.getInventory().addItem(bottle);
        }
        return true;
	}
	
	@EventHandler
	public void onLaunch(ProjectileLaunchEvent event) {
		// Only experience bottles thrown by players are handled.
		if(event.getEntity() instanceof ThrownExpBottle && event.getEntity().getShooter() instanceof Player) {
			// The bottle in the thrower's hand names the amount in its "XP: <amount>" lore line
			ItemStack bottle = ((Player) event.getEntity().getShooter()).getItemInHand();
			if(bottle.hasItemMeta() && bottle.getItemMeta().hasLore()) {
				for(String line : bottle.getItemMeta().getLore()) {
					// substring(4) removes the "XP: " prefix, so "XP: 250" becomes 250. If there
					// are several such lines, the last one wins.
					if(line.startsWith("XP: ") && isInt(line.substring(4))) {
						mapEXPBottle.put((ThrownExpBottle) event.getEntity(), Integer.parseInt(line.substring(4)));
					}
				}
			}
		}
	}

	@EventHandler
	public void onThrow(ExpBottleEvent event) {
		// Bottles with no entry in the map keep their normal experience drop.
		if(mapEXPBottle.containsKey(event.getEntity())) {
			event.setExperience(mapEXPBottle.get(event.getEntity()));
		}
	}

}
