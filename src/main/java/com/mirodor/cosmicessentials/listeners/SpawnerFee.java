/*
 * Charges a fee when a player breaks a mob spawner, and blocks the break when the charge fails.
 * The one handler runs in a fixed order: it checks the on/off config switch, then the block type,
 * then the bypass permission. It then picks the fee key that matches the spawner's creature type,
 * withdraws through the economy returned by Main.getEconomy(), and sends a configurable list of
 * chat lines. Every amount and message is read from Main.instance's config on each event. Nothing
 * is kept between events, so the handler holds no state of its own.
 */
package com.mirodor.cosmicessentials.listeners;

import com.mirodor.cosmicessentials.Main;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Listener that charges a player, through the Vault economy, for breaking a mob spawner. Each
 * spawned creature type has its own fee in the plugin config. If the player cannot pay, the break
 * is cancelled. It runs after other plug-ins' handlers, and not for a break that one of them (a
 * protection, say) has cancelled, so nothing is charged for a spawner that is not mined.
 */
public class SpawnerFee implements Listener
{
	/**
	 * HIGHEST runs this after the LOW to HIGH handlers. ignoreCancelled=true means Bukkit skips it
	 * when an earlier handler has already cancelled the break, so money is only taken for a break
	 * that is still going ahead. MONITOR handlers still run after this one and will see the cancel
	 * it sets.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent event)
	{
		// The switch is read on every break instead of being cached, so a config reload takes
		// effect on the next event. When the key is absent or false the handler returns before
		// touching the block or the economy.
		if(!Main.instance.getConfig().getBoolean("Enable-Spawner-Mining-Fee"))
			return;
		
		// Held once here because every branch below both charges this player and sends messages to
		// them.
		Player player = event.getPlayer();
		
		// Every other block type skips the whole body, so ordinary mining is never charged or
		// cancelled.
		if(event.getBlock().getType().equals(Material.MOB_SPAWNER))
		{
			// The cast depends on the MOB_SPAWNER check above. getState() gives a snapshot of the
			// tile entity, and every later getSpawnedType() and getCreatureTypeName() call reads
			// from that one object.
			CreatureSpawner spawner = (CreatureSpawner) event.getBlock().getState();
			// A player with this node breaks the spawner freely. No withdrawal is made, no message
			// is sent and the event is left as it was.
			if(player.hasPermission("cosmicessentials.spawnerfee.bypass"))
				return;
			
			// Each else-if calls getSpawnedType() again and compares it by enum identity, so only
			// the first matching branch runs. A spawned type with no branch in this chain, such as
			// ZOMBIE's absent neighbours like PLAYER, falls through past the last else-if: the
			// break goes ahead with no fee and no message.
			if(spawner.getSpawnedType() == EntityType.ZOMBIE)
			{
				// The fee is read from the config key for this creature. Bukkit's getDouble
				// returns 0.0 for a missing key unless the config has a default for it, so a key
				// left out of the file means this type is charged 0.0, if the economy accepts that
				// amount.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Zombie-Spawner"));
				// A false result is the economy's refusal, for example when the balance is below
				// the fee. The failure branch below then treats it as the player being unable to
				// pay.
				if(r.transactionSuccess())
				{
					// Each entry of the string list becomes a separate chat message, in list
					// order. If the list is empty or missing, the player pays but sees nothing.
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						// Colour codes are translated before the placeholders are replaced, so '&'
						// inside the inserted values is left as text. %COST% re-reads the same key
						// as the withdrawal. %BALANCE% is fetched after the withdrawal, so it
						// shows the balance after paying. Double.toString always prints a decimal
						// point and switches to exponent form at large sizes: a fee of 500 shows
						// as "500.0", and a balance of 12345678 shows as "1.2345678E7".
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Zombie-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					// Returning leaves the event uncancelled, so the server finishes breaking the
					// block once the fee has been paid.
					return;
				}
				else
				{
					// Cancelling stops the break, so the spawner stays in the world. No money was
					// taken, because the withdrawal just failed.
					event.setCancelled(true);
					// Only %SPAWNER% is replaced in these lines. A %COST% or %BALANCE% written
					// into the Spawner-Not-Enough-Money list would reach the player literally.
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.CREEPER)
			{
				// This branch has the same shape as the zombie branch and only the key changes. A
				// change to the charge or to the message format has to be repeated in every branch
				// down to HORSE.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Creeper-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Creeper-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					// Cancelling here has the same effect in every branch. The break is refused,
					// and because the event is already cancelled, other ignoreCancelled listeners
					// that run later skip it.
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.SKELETON)
			{
				// The fee is read here and again inside the message loop. Both reads happen in the
				// same call, so the charged amount and the displayed amount come from the same
				// config.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Skeleton-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Skeleton-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.SPIDER)
			{
				// SPIDER and CAVE_SPIDER are separate enum constants. The identity comparison
				// keeps a cave spider spawner out of this branch, and it is priced under
				// CaveSpider-Spawner instead.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Spider-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Spider-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.GIANT)
			{
				// A fractional fee such as 1.5 is withdrawn as given and displayed as "1.5" in the
				// %COST% placeholder.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Giant-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Giant-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.SLIME)
			{
				// SLIME is priced separately from MAGMA_CUBE, which has its own branch and its own
				// MagmaCube-Spawner key.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Slime-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Slime-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.GHAST)
			{
				// The key for each branch is a literal string. Renaming it in the config file
				// without changing it here makes the lookup read 0.0.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Ghast-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Ghast-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.PIG_ZOMBIE)
			{
				// The key is spelled PigZombie-Spawner, not the enum name PIG_ZOMBIE. The config
				// file has to use exactly this spelling and case.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("PigZombie-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("PigZombie-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.ENDERMAN)
			{
				// The balance shown after a successful charge comes from a separate getBalance
				// call made for each message line. A list of three lines therefore queries the
				// economy three times.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Enderman-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Enderman-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.CAVE_SPIDER)
			{
				// This is reached only for CAVE_SPIDER; plain SPIDER matched earlier. Its price
				// comes from CaveSpider-Spawner.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("CaveSpider-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("CaveSpider-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.SILVERFISH)
			{
				// The order of the else-if chain does not change the result, because each
				// EntityType matches at most one branch. It only affects how many comparisons run
				// before a match.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Silverfish-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Silverfish-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.BLAZE)
			{
				// The %SPAWNER% text comes from getCreatureTypeName() on the captured state, the
				// same source used in the failure message.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Blaze-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Blaze-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.MAGMA_CUBE)
			{
				// This branch uses its own MagmaCube-Spawner key, independent of Slime-Spawner, so
				// the two can be priced differently.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("MagmaCube-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("MagmaCube-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.ENDER_DRAGON)
			{
				// The fee is charged once per break event. A failed charge leaves the spawner in
				// place, so the player can try again after topping up and is charged only on the
				// attempt that succeeds.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("EnderDragon-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("EnderDragon-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.WITHER)
			{
				// The WITHER constant is priced under the key WitherBoss-Spawner, so the config
				// name and the enum name differ here.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("WitherBoss-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("WitherBoss-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.BAT)
			{
				// As in every branch, the success lines use the shared Spawner-Mined list. The
				// text is the same for all creature types except for the three placeholders.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Bat-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Bat-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.WITCH)
			{
				// The withdrawal happens before any message is built. If sending a message failed,
				// the charge would already have been made.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Witch-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Witch-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.PIG)
			{
				// The passive animal types from here on follow exactly the same charge and cancel
				// rules as the hostile ones above. Only the key decides the price.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Pig-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Pig-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.SHEEP)
			{
				// A fee of 0.0 in Sheep-Spawner still goes through withdrawPlayer and still sends
				// the success lines, with %COST% shown as "0.0".
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Sheep-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Sheep-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.COW)
			{
				// The Cow-Spawner fee is charged only after the bypass check has passed and the
				// break survived earlier handlers, as with every branch.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Cow-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Cow-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.CHICKEN)
			{
				// %COST% is filled with Double.toString of the configured value. A fee of 2500
				// displays as "2500.0", not as a whole number.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Chicken-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Chicken-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.SQUID)
			{
				// The failure branch replaces only %SPAWNER%. The Spawner-Not-Enough-Money lines
				// can name the creature but not the price.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Squid-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Squid-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.WOLF)
			{
				// Each branch ends in a return on both paths, so the else-if chain can never
				// charge twice for one break.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Wolf-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Wolf-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.MUSHROOM_COW)
			{
				// The key is spelled MushroomCow-Spawner to match the MUSHROOM_COW constant. Any
				// spelling difference in the file makes it read as missing.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("MushroomCow-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("MushroomCow-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.SNOWMAN)
			{
				// The SNOWMAN constant is looked up under the key SnowMan-Spawner, with a capital
				// M, and the lookup is case-sensitive.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("SnowMan-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("SnowMan-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.OCELOT)
			{
				// Colour translation runs on the raw config line before substitution. An '&' code
				// in the config line works, but one inside the creature name does not.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Ocelot-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Ocelot-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.IRON_GOLEM)
			{
				// IRON_GOLEM is priced under IronGolem-Spawner. If the result is unsuccessful the
				// break is cancelled, just as in the other branches.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("IronGolem-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("IronGolem-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
			else if(spawner.getSpawnedType() == EntityType.HORSE)
			{
				// HORSE is the last branch. A spawner with any type not matched by this chain
				// breaks without a fee or message, so supporting another creature means adding a
				// branch and a key here.
				EconomyResponse r = Main.getEconomy().withdrawPlayer(player, Main.instance.getConfig().getDouble("Horse-Spawner"));
				if(r.transactionSuccess())
				{
					for(String spawnerMined : Main.instance.getConfig().getStringList("Spawner-Mined"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', spawnerMined).replace("%COST%", Double.toString(Main.instance.getConfig().getDouble("Horse-Spawner"))).replace("%BALANCE%", Double.toString(Main.getEconomy().getBalance(player))).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
				else
				{
					event.setCancelled(true);
					for(String noMoney : Main.instance.getConfig().getStringList("Spawner-Not-Enough-Money"))
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noMoney).replace("%SPAWNER%", spawner.getCreatureTypeName()));
					}
					return;
				}
			}
		}
	}
}
