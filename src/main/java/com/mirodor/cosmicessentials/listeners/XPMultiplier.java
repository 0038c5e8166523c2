/*
 * Lets a permitted player start a timed XP boost by command, and scales every XP gain by the
 * active factor. The command checks for a factor of at least 2 and a positive number of seconds.
 * It then cancels any running boost, whether tracked here or through the task ids in Main, whose
 * saved values it also resets in data.yml. Finally it schedules a per-second countdown and a
 * delayed expiry task. Static fields carry the state that the command, its tasks and the listener
 * share.
 */
package com.mirodor.cosmicessentials.listeners;

import com.mirodor.cosmicessentials.Main;
import com.mirodor.cosmicessentials.managers.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Handles the XP multiplier command and scales XP gains. Two sources feed the multiplier:
 * savedMultiplier, loaded from data.yml, and multiplier, set by the command.
 */
public class XPMultiplier implements CommandExecutor, Listener {

    public static FileManager data = new FileManager(Main.instance, "data.yml", "data.yml");
    /**
     * Read once, when the class loads, from the XP-Multiplier key of data.yml; the listener uses
     * it ahead of the command's multiplier whenever it is not 1.
     */
    public static int savedMultiplier = data.getInt("XP-Multiplier");
    public static int savedTimer = data.getInt("XP-Timer");
    /**
     * Id of the delayed expiry task; -1 means no boost started by this command is running.
     */
    public static int ID = -1;
    public int timerID = -1;
    public static int multiplier = 1;
    /**
     * Seconds left on the current boost, decremented by the repeating task.
     */
    public static int durationTimer = 0;

    /**
     * True only when parseInt succeeds, so "3" passes while "3.5", "x" and values beyond int range
     * fail.
     */
    public static boolean isInt(String string) {
        try {
            Integer.parseInt(string);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Checked before the sender type, so the disabled notice reaches the console too.
        if (!Main.instance.getConfig().getBoolean("Enable-XPMultiplier")) {
            sender.sendMessage("XPMultiplier is currently disabled in config.");
            return true;
        }

        if (sender instanceof Player) {
            Player player = (Player) sender;

            // Operators pass even without the permission node.
            if (!player.hasPermission("cosmicessentials.xpmultiplier.use") && !player.isOp()) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("No-Permission")));
                return false;
            } else {

                if (label.equalsIgnoreCase("xpmultiplier")) {
                    if (args.length < 2) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Multiplier-Wrong-Usage")));
                    }

                    if (args.length == 2) {
                        if (!isInt(args[0]) || !isInt(args[1])) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Invalid-Numbers")));
                            return false;
                        } else if (Integer.parseInt(args[0]) <= 1 || Integer.parseInt(args[1]) <= 0) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Invalid-Amount")));
                            return true;
                        } else {
                            multiplier = Integer.parseInt(args[0]);
                            // Converts seconds to ticks at 20 per second, so 60 seconds becomes
                            // 1200 ticks.
                            int duration = Integer.parseInt(args[1]) * 20;
                            durationTimer = Integer.parseInt(args[1]);
                            // The start notice is sent only when no boost is active from either
                            // source; otherwise the change notice below is broadcast instead.
                            if (ID == -1 && Main.IDTimer == -1) {
                                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Multiplier-Notify").replaceAll("%xpmultiplier%", args[0]).replaceAll("%xpduration%", args[1])));
                            }
                            BukkitScheduler scheduler = Bukkit.getServer().getScheduler();

                            // Replacing the persisted boost cancels both of its tasks and writes 1
                            // and 0 back to data.yml, so the listener falls through to the new
                            // multiplier.
                            if (Main.IDTimer != -1) {
                                scheduler.cancelTask(Main.IDTimer);
                                scheduler.cancelTask(Main.IDTimer2);
                                Main.IDTimer = -1;
                                Main.IDTimer2 = -1;
                                savedMultiplier = 1;
                                savedTimer = 0;
                                data.set("XP-Multiplier", 1);
                                data.set("XP-Timer", 0);
                                data.save();
                                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Multiplier-Notify-Change").replaceAll("%xpmultiplier%", args[0]).replaceAll("%xpduration%", args[1])));
                            }

                            // Cancels the running boost so that only one countdown and one expiry
                            // task exist at a time.
                            if (ID != -1) {
                                scheduler.cancelTask(ID);
                                scheduler.cancelTask(timerID);
                                ID = -1;
                                timerID = -1;
                                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Multiplier-Notify-Change").replaceAll("%xpmultiplier%", args[0]).replaceAll("%xpduration%", args[1])));
                            }

                            // Starts with no delay and repeats every 20 ticks, so the first
                            // decrement happens at once and then one follows each second.
                            timerID = scheduler.scheduleSyncRepeatingTask(Main.instance, new Runnable() {
                                public void run() {
                                    durationTimer = durationTimer - 1;
                                }
                            } , 0, 20);

                            // After duration ticks, stops the countdown, clears both ids so the
                            // next command counts as a fresh start, and restores the factor to 1.
                            ID = scheduler.scheduleSyncDelayedTask(Main.instance, new Runnable() {
                                public void run() {
                                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Multiplier-Expire")));
                                    scheduler.cancelTask(timerID);
                                    timerID = -1;
                                    ID = -1;
                                    multiplier = 1;
                                }
                            }, duration);
                        }
                    }
                    if (args.length > 2) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Wrong-Usage")));
                    }
                }
            }
        }
        return true;
    }

    @EventHandler
    public void onPickup(PlayerExpChangeEvent event) {
        // The saved factor wins over the command's: with saved 2 and multiplier 3, a gain of 5
        // becomes 10; with saved 1 it becomes 15.
        if (savedMultiplier != 1) {
            event.setAmount(event.getAmount() * savedMultiplier);
        } else {
            event.setAmount(event.getAmount() * multiplier);
        }
    }

}
