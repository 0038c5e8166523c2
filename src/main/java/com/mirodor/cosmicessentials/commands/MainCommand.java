/*
 * Handles the /cosmicessentials command for players, with help, reload and give subcommands.
 * Messages such as No-Permission and Invalid-Player come from the plugin config through
 * Main.instance. The give subcommand builds a name tag with the configured title and lore and adds
 * the requested number to an online player's inventory.
 */
package com.mirodor.cosmicessentials.commands;

import com.mirodor.cosmicessentials.Main;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("deprecation")
public class MainCommand implements CommandExecutor{
	
	/**
	 * Returns true only when Integer.parseInt accepts the text: "12" passes, while "1.5", "abc"
	 * and values beyond int range fail.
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
        // Console senders get a printed notice and no further handling.
        if (!(sender instanceof Player)) {
        	System.out.print("Console support has not yet been implemented!");
        	return true;
        }
        Player player = (Player) sender;
        
        // Only this exact label is handled; any other label goes straight to the final return
        // true.
        if (label.equalsIgnoreCase("cosmicessentials")) {
			// Returning false after the help text makes Bukkit also show the command's usage
			// message.
			if(player.hasPermission("cosmicessentials.help") && (args.length == 0 || args[0].equalsIgnoreCase("help"))) {
				player.sendMessage(" ");
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&oCosmicEssentials by ExampleDev"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b/cosmicessentials reload &8- &7Reload Config"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b/cosmicessentials give &3<&7player&3> <&7ItemID&3> <&7amount&3> &8- &7Give a player a plugin item."));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b/flyparticles toggle &8- &7Toggles the fly particles."));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b/xpmultiplier &3<&7multiplier&3> <&7duration&3> &8- &7Sets an XP multiplier on the server in seconds."));
				player.sendMessage(" ");
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&oMore will be added in future updates!"));
				player.sendMessage(" ");
				return false;
			}

			// A player without the help permission who gives no arguments gets no reply.
			if (args.length == 0) {
				return true;
			}

        // After a reload this block does not return, so control falls through to the give check,
        // which fails, and then to return true.
        if (args[0].equalsIgnoreCase("reload")) {
            if (!player.hasPermission("cosmicessentials.reload")) {
            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("No-Permission")));
                    return true;
            }
            if (args.length != 1) {
            	player.sendMessage("Usage: /cosmicessentials reload");
            	return true;
            }
            // The Reload-Message is read and sent before reloadConfig runs, so it comes from the
            // old config.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Reload-Message")));
            Main.instance.reloadConfig();
        }
        
        if (args[0].equalsIgnoreCase("give")) {
            if (!player.hasPermission("cosmicessentials.give")) {
            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("No-Permission")));
                    return true;
            }
            // Expects exactly four arguments: give, player, item ID and amount.
            if (args.length != 4) {
            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cUsage: &7/cosmicessentials give &8<&7player&8> <&7itemID&8> <&7amount&8>&7"));
            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aList of Item IDs:"));
            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&71&8: &6ItemNameTag"));
            	return false;
            }
            String targetName = args[1];
    		// Bukkit.getPlayer finds online players only; if none matches, the Invalid-Player
    		// message is sent with %PLAYER% replaced by the name typed.
    		if (Bukkit.getPlayer(targetName) == null) {
    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Invalid-Player").replace("%PLAYER%", targetName)));
    			return false;
    		}
    		Player target = Bukkit.getPlayer(targetName);
            // Item ID 1 is the only one recognised, and both the ID and the amount must parse as
            // ints. For example, "give Steve 1 16" gives 16 tags, while "give Steve 2 16" falls
            // through and does nothing.
            if(isInt(args[2]) && isInt(args[3]) && args[2].equalsIgnoreCase("1")) {
        		ItemStack tag = new ItemStack(Material.NAME_TAG);
        		ItemMeta tagMeta = tag.getItemMeta();
        		tagMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("ItemNameTag-Title")));
        		// A fresh name tag has no lore, so this starts from an empty list and appends the
        		// configured ItemNameTag-Lore lines in order.
        		List<String> tagLore = tagMeta.hasLore() == true ? tagMeta.getLore() : new ArrayList<String>();
        		for(String tagList : Main.instance.getConfig().getStringList("ItemNameTag-Lore")){
        			tagLore.add(ChatColor.translateAlternateColorCodes('&', tagList));
        		}
        		tagMeta.setLore(tagLore);
        		tag.setItemMeta(tagMeta);
        		// The stack size is taken directly from the fourth argument.
        		tag.setAmount(Integer.valueOf(args[3]));
        		target.getInventory().addItem(tag);
        		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&l<&a!&8&l>&r &7You gave &b" + target.getName() + "&e " + args[3] + "&ex &6ItemNameTag(s)"));
        		target.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&l<&a!&8&l>&r &7You were given &e"+ args[3] + "&ex &6ItemNameTag(s)&7 from &b" + sender.getName()));
        		return true;
            }
        }
		}
        return true;
	}
}
