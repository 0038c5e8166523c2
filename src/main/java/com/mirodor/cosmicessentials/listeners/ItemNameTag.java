/*
 * Turns a special name tag, one carrying the configured title and lore, into a one-use rename.
 * Right-clicking it consumes one tag and puts the player's name in the rename list. His next chat
 * line is then hidden from chat and either renames the single item in his hand or, with exit or
 * cancel, gives the tag back. The interact handler and the async chat handler share the rename
 * list, and the chat work is moved onto the main thread before it touches the list or the
 * inventory.
 */
package com.mirodor.cosmicessentials.listeners;

import com.mirodor.cosmicessentials.Main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemNameTag implements Listener {
	/**
	 * Names of players who have used a tag and are waiting to type the new name. It is held only
	 * in this listener instance, and synchronized, as the chat thread reads it too.
	 */
	private List<String> rename = Collections.synchronizedList(new ArrayList<>());

	@EventHandler
	public void onUse(PlayerInteractEvent event) {
		if (!Main.instance.getConfig().getBoolean("Enable-ItemNameTag")) {
			return;
		}
		Player player = event.getPlayer();
		if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK)
				|| event.getAction().equals(Action.RIGHT_CLICK_AIR)) {
			// Only a name tag that carries item meta goes further. A plain tag without meta, or
			// any other item, leaves the event untouched.
			if (player.getInventory().getItemInHand().getType().equals(Material.NAME_TAG)) {
				if (player.getItemInHand().hasItemMeta()) {
					if (player.hasPermission("cosmicessentials.itemnametag.use")) {
						// A player who is already waiting gets the Already-Use text and keeps his
						// tag, so one wait never consumes two tags.
						if (!rename.contains(player.getName())) {
							ItemStack tag = player.getInventory().getItemInHand();
							ItemMeta tagMeta = tag.getItemMeta();
							List<String> tagLore = tagMeta.hasLore() ? tagMeta.getLore() : new ArrayList<>();
							List<String> tagLoreConfig = new ArrayList<>();
							tag.setItemMeta(tagMeta);
							tagMeta.setLore(tagLore);
							for (String tagList : Main.instance.getConfig().getStringList("ItemNameTag-Lore")) {
								tagLoreConfig.add(ChatColor.translateAlternateColorCodes('&', tagList));
							}
							// The tag counts only if its display name and its whole lore list both
							// equal the configured title and lore after colour translation. A name
							// tag with any other name falls through untouched.
							if (tagMeta.getDisplayName()
									.equals(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("ItemNameTag-Title")))) {
								if (tagLore.equals(tagLoreConfig)) {
									// One tag is taken: a stack of 3 drops to 2, while a lone tag
									// is removed by clearing the held slot.
									if (tag.getAmount() > 1) { // Checks if the player has more than one name tag in his hand
										tag.setAmount(tag.getAmount() - 1);
										rename.add(player.getName());
										for (String tagUse : Main.instance.getConfig().getStringList("ItemNameTag-Use")) {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', tagUse));
										}
										return;
									} else {
										player.getInventory().setItem(player.getInventory().getHeldItemSlot(), null);
										rename.add(player.getName());
										for (String tagUse : Main.instance.getConfig().getStringList("ItemNameTag-Use")) {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', tagUse));
										}
										return;
									}
								}
								
							}
						} else {
							for (String tagAlreadyUse : Main.instance.getConfig().getStringList("ItemNameTag-Already-Use")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', tagAlreadyUse));
							}
							return;
						}
					} else {
						for (String tagNoPermission : Main.instance.getConfig().getStringList("ItemNameTag-No-Permission")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', tagNoPermission));
						}
						return;
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		if (!Main.instance.getConfig().getBoolean("Enable-ItemNameTag")) {
			return;
		}
		// A line that another plug-in has cancelled (a mute, say) stays cancelled and names nothing.
		if (event.isCancelled()) {
			return;
		}
		Player player = event.getPlayer();
		// Rebuilds the exact tag that onUse accepts, with the configured title and lore. It is
		// handed back on cancel and compared with the held item so that the tag itself cannot be
		// renamed.
		ItemStack tag = new ItemStack(Material.NAME_TAG);
		ItemMeta tagMeta = tag.getItemMeta();
		tagMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("ItemNameTag-Title")));
		List<String> tagLore = tagMeta.hasLore() ? tagMeta.getLore() : new ArrayList<>();
		for (String tagList : Main.instance.getConfig().getStringList("ItemNameTag-Lore")) {
			tagLore.add(ChatColor.translateAlternateColorCodes('&', tagList));
		}
		tagMeta.setLore(tagLore);
		tag.setItemMeta(tagMeta);

		if (rename.contains(player.getName())) {
			// Cancelling keeps the typed name out of other players' chat.
			event.setCancelled(true);
			// Chat comes in off the main thread, so the rest, which uses the list and the inventory, runs
			// on the main thread at the next tick.
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
				public void run() {
					// An earlier line may have ended the wait in the meantime.
					if (!rename.contains(player.getName())) {
						return;
					}
					if (player.hasPermission("cosmicessentials.itemnametag.use")) {
						if (event.getMessage() != null) {
							// Typing exit or cancel, in any letter case, ends the wait and returns
							// one tag to the inventory instead of renaming.
							if (event.getMessage().equalsIgnoreCase("exit") || event.getMessage().equalsIgnoreCase("cancel")) {
								rename.remove(player.getName()); // Removes the player from the list
								player.getInventory().addItem(tag); // Gives the name tag back
								for (String tagCancelled : Main.instance.getConfig().getStringList("ItemNameTag-Cancelled")) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', tagCancelled));
								}
								return;
							} else {
								ItemStack item = player.getInventory().getItemInHand();
								ItemMeta itemMeta = item.getItemMeta();
								item.setItemMeta(itemMeta);

								// Each failure below (the tag itself, a stack, an empty hand) only
								// sends a message and leaves the player in the list, so his next
								// chat line tries again.
								if (!(item.getType().equals(Material.AIR) || item == null)) { // If item is not null or air
									if (item.getAmount() == 1) {
										// ItemStack.equals compares type, amount and meta, so only
										// a single tag with the configured title and lore is
										// refused here.
										if (item.equals(tag)) {
											for (String tagItself : Main.instance.getConfig().getStringList("ItemNameTag-Itself")) {
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', tagItself));
											}
											return;
										}
										// Colour codes typed with & show in the new name; for
										// example, &cSword becomes a red Sword.
										itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', event.getMessage()));

										item.setItemMeta(itemMeta);
										rename.remove(player.getName());
										// The player leaves the list only on success, when the
										// renamed item is written back to the held slot.
										player.getInventory().setItem(player.getInventory().getHeldItemSlot(), item);
										for (String tagSucess : Main.instance.getConfig().getStringList("ItemNameTag-Sucess")) {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', tagSucess));
										}
										return;

									} else {
										for (String tagStacked : Main.instance.getConfig().getStringList("ItemNameTag-Stacked-Item")) {
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', tagStacked));
										}
										return;
									}
								} else {
									for (String tagHand : Main.instance.getConfig().getStringList("ItemNameTag-No-Item")) {
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', tagHand));
									}
									return;
								}

							}
						}
					} else {
						// Without the permission the wait is kept as well, and only the
						// No-Permission text is sent.
						for (String tagNoPermission : Main.instance.getConfig().getStringList("ItemNameTag-No-Permission")) {
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', tagNoPermission));
						}
						return;
					}
				}
			}, 0L);
		}
	}
}
