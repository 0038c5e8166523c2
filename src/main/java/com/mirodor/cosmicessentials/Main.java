/*
 * Runs the plugin's startup and shutdown around a timed XP multiplier. onEnable registers the
 * listeners and command executors, checks six boolean config keys, resumes a multiplier saved in
 * data.yml and then looks up a Vault economy provider. The running multiplier lives in the static
 * fields XPMulti, timeLeft, IDTimer and IDTimer2, which two scheduler tasks update: a
 * once-per-second countdown and a one-shot expiry. onDisable writes whichever multiplier is still
 * active back to data.yml, so the next onEnable can pick it up with the seconds that were left.
 */
package com.mirodor.cosmicessentials;

import com.mirodor.cosmicessentials.commands.MainCommand;
import com.mirodor.cosmicessentials.commands.Withdraw;
import com.mirodor.cosmicessentials.listeners.EnderpearlCooldown;
import com.mirodor.cosmicessentials.listeners.FlyParticles;
import com.mirodor.cosmicessentials.listeners.ItemNameTag;
import com.mirodor.cosmicessentials.listeners.JoinListener;
import com.mirodor.cosmicessentials.listeners.SandStackingListener;
import com.mirodor.cosmicessentials.listeners.SecondChanceFall;
import com.mirodor.cosmicessentials.listeners.SpawnerFee;
import com.mirodor.cosmicessentials.listeners.XPMultiplier;
import com.mirodor.cosmicessentials.managers.FileManager;

import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Main extends JavaPlugin{
	
	/**
	 * Logs through the server's "Minecraft" logger; used for the missing-Vault error and the
	 * disable notice.
	 */
	private static final Logger log = Logger.getLogger("Minecraft");
	

    /**
     * Set only by setupEconomy; stays null until it runs, and also when no Economy provider is
     * registered.
     */
    private static Economy econ = null;
	
    /**
     * Assigned first in onEnable so that the code it starts, and other classes such as
     * MainCommand, can reach the config through Main.instance.
     */
    public static Main instance;
    
    /**
     * Scheduler id of the one-shot expiry task for a resumed multiplier, or -1 when none is
     * pending; onDisable checks it to tell whether that multiplier is still running.
     */
    public static int IDTimer = -1;
    /**
     * Scheduler id of the per-second countdown task, or -1 when none is running; the expiry task
     * cancels it.
     */
    public static int IDTimer2 = -1;
    /**
     * Seconds left on a resumed multiplier, lowered by one every 20 ticks so onDisable can save
     * the remainder.
     */
    public static int timeLeft = 0;
    /**
     * Current multiplier value; 1 means no multiplier is active.
     */
    public static int XPMulti = 1;
    
    FileConfiguration config = this.getConfig();
    
    @Override
    public void onEnable(){
        instance = this;
        
        // Gives access to data.yml through getInt, set and save; this file carries the multiplier
        // across restarts.
        FileManager data = new FileManager(instance, "data.yml", "data.yml");
        
        // A stored multiplier with no time left is stale, so it is reset. For example, Multiplier
        // 3 with Timer 0 is rewritten as 1.
        if(data.getInt("XP-Multiplier") != 1 && data.getInt("XP-Timer") == 0) {
        	data.set("XP-Multiplier", 1);
        	data.save();
        }
        
        Bukkit.getServer().getPluginManager().registerEvents(new SandStackingListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new SpawnerFee(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ItemNameTag(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new EnderpearlCooldown(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new SecondChanceFall(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new XPMultiplier(), this);
        // The command executor is a separate XPMultiplier instance from the listener registered on
        // the line above.
        Bukkit.getServer().getPluginCommand("xpmultiplier").setExecutor(new XPMultiplier());
        Bukkit.getServer().getPluginManager().registerEvents(new JoinListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new FlyParticles(), this);
        Bukkit.getServer().getPluginCommand("flyparticles").setExecutor(new FlyParticles());
        
        Bukkit.getServer().getPluginCommand("cosmicessentials").setExecutor(new MainCommand());
        Bukkit.getServer().getPluginManager().registerEvents(new Withdraw(), this);
        Bukkit.getServer().getPluginCommand("xpbottle").setExecutor(new Withdraw());


        
        // Each of the six checks that follow reports a missing or non-boolean value to the
        // console, disables the plugin and returns. The first failing key stops everything after
        // it, including the multiplier resume and the Vault lookup.
        if(!config.isBoolean("Enable-Fly-Particles")) {
            Bukkit.getConsoleSender().sendMessage("-----------------------------------------------");
            Bukkit.getConsoleSender().sendMessage("Cosmic Essentials: " + ChatColor.DARK_RED + "CONFIG FAILURE");
            Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "Enable-Fly-Particles: " + ChatColor.DARK_RED + config.get("Enable-Fly-Particles") + ChatColor.WHITE + " is NOT a Boolean.");
            Bukkit.getConsoleSender().sendMessage("-----------------------------------------------");
            this.getPluginLoader().disablePlugin(this);
            return;
        }
        
        
        
        
        if(!config.isBoolean("Enable-XPMultiplier")) {
            Bukkit.getConsoleSender().sendMessage("-----------------------------------------------");
            Bukkit.getConsoleSender().sendMessage("Cosmic Essentials: " + ChatColor.DARK_RED + "CONFIG FAILURE");
            Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "Enable-XPMultiplier: " + ChatColor.DARK_RED + config.get("Enable-XPMultiplier") + ChatColor.WHITE + " is NOT a Boolean.");
            Bukkit.getConsoleSender().sendMessage("-----------------------------------------------");
            this.getPluginLoader().disablePlugin(this);
            return;
        }
        
        
        
        if(!config.isBoolean("Enable-SecondChanceFall")) {
            Bukkit.getConsoleSender().sendMessage("-----------------------------------------------");
            Bukkit.getConsoleSender().sendMessage("Cosmic Essentials: " + ChatColor.DARK_RED + "CONFIG FAILURE");
            Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "Enable-SecondChanceFall: " + ChatColor.DARK_RED + config.get("Enable-SecondChanceFall") + ChatColor.WHITE + " is NOT a Boolean.");
            Bukkit.getConsoleSender().sendMessage("-----------------------------------------------");
            this.getPluginLoader().disablePlugin(this);
            return;
        }
        
        
        
        if(!config.isBoolean("Enable-Enderpearl-Cooldown")) {
            Bukkit.getConsoleSender().sendMessage("-----------------------------------------------");
            Bukkit.getConsoleSender().sendMessage("Cosmic Essentials: " + ChatColor.DARK_RED + "CONFIG FAILURE");
            Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "Enable-Enderpearl-Cooldown: " + ChatColor.DARK_RED + config.get("Enable-Enderpearl-Cooldown") + ChatColor.WHITE + " is NOT a Boolean.");
            Bukkit.getConsoleSender().sendMessage("-----------------------------------------------");
            this.getPluginLoader().disablePlugin(this);
            return;
        }
        
        
        
        if(!config.isBoolean("Enable-ItemNameTag")) {
            Bukkit.getConsoleSender().sendMessage("-----------------------------------------------");
            Bukkit.getConsoleSender().sendMessage("Cosmic Essentials: " + ChatColor.DARK_RED + "CONFIG FAILURE");
            Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "Enable-ItemNameTag: " + ChatColor.DARK_RED + config.get("Enable-ItemNameTag") + ChatColor.WHITE + " is NOT a Boolean.");
            Bukkit.getConsoleSender().sendMessage("-----------------------------------------------");
            this.getPluginLoader().disablePlugin(this);
            return;
        }
        
        
        
        if(!config.isBoolean("Enable-Spawner-Mining-Fee")) {
            Bukkit.getConsoleSender().sendMessage("-----------------------------------------------");
            Bukkit.getConsoleSender().sendMessage("Cosmic Essentials: " + ChatColor.DARK_RED + "CONFIG FAILURE");
            Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "Enable-Spawner-Mining-Fee: " + ChatColor.DARK_RED + config.get("Enable-Spawner-Mining-Fee") + ChatColor.WHITE + " is NOT a Boolean.");
            Bukkit.getConsoleSender().sendMessage("-----------------------------------------------");
            this.getPluginLoader().disablePlugin(this);
            return;
        }
        
        // Clears the id XPMultiplier keeps for its own running multiplier; onDisable reads -1 here
        // as "no multiplier started by command".
        XPMultiplier.ID = -1;

        // Resume an XP multiplier that was still running at the last shutdown
        if(data.getInt("XP-Timer") != 0 && data.getInt("XP-Multiplier") != 1) {
        	// The loaded value becomes the live multiplier straight away.
        	XPMulti = data.getInt("XP-Multiplier");
        	// Converts the stored seconds to ticks at 20 ticks per second. For example, 90 seconds
        	// left gives an expiry 1800 ticks from now.
        	final int XPDuration = data.getInt("XP-Timer")*20;
        	timeLeft = data.getInt("XP-Timer");
            BukkitScheduler XPTimer = Bukkit.getServer().getScheduler();
            // Starts with no delay and repeats every 20 ticks, so timeLeft counts down in step
            // with the expiry delay.
            IDTimer2 = XPTimer.scheduleSyncRepeatingTask(this, new Runnable() {
            	public void run() {
            		timeLeft--;
            	}
            }, 0L, 20L);
            // When the delay runs out, this broadcasts the Multiplier-Expire message, stops the
            // countdown and sets every id back to -1 and every multiplier field back to 1 or 0,
            // which makes onDisable skip saving.
            IDTimer = XPTimer.scheduleSyncDelayedTask(this, new Runnable() {
            	public void run() {
            		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', instance.getConfig().getString("Multiplier-Expire")));
            		XPTimer.cancelTask(IDTimer2);
            		IDTimer2 = -1;
            		IDTimer = -1;
            		XPMultiplier.savedMultiplier = 1;
            		XPMultiplier.savedTimer = 0;
            		XPMulti = 1;
            	}
            }, XPDuration);
        	// Once the timer is rescheduled, the stored values are cleared; onDisable writes them
        	// back only if the multiplier is still running at shutdown.
        	data.set("XP-Multiplier", 1);
        	data.set("XP-Timer", 0);
        	data.save();
        }

        // The Vault lookup runs last, after the config checks and the multiplier resume. If it
        // fails, the plugin is disabled.
        if (!setupEconomy() ) {
            log.severe(String.format("[%s] Disabled due to no vault dependency found! Download here: https://www.spigotmc.org/resources/vault.41918/", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        data.save();
        // Calls onLoad again so the default-config step also runs at the end of enabling.
        onLoad();
        super.onEnable();
    }

    @Override
    public void onLoad() {
         // Copies any keys missing from config.yml from the bundled defaults; saveDefaultConfig
         // writes config.yml only when the file does not exist yet.
         config.options().copyDefaults(true);
         this.saveDefaultConfig();
        super.onLoad();
    }
    
    @Override
    public void onDisable(){
         log.info(String.format("[%s] Disabled version %s", getDescription().getName(), getDescription().getVersion()));
         // Persist a running multiplier so it can be resumed on the next start
         if(IDTimer != -1 && XPMultiplier.ID == -1) {
        	 // Case for a multiplier resumed at startup: saves the live value and the seconds
        	 // still left. For example, 3x with 45 seconds left is stored as 3 and 45, which the
        	 // next onEnable turns into a 900-tick expiry.
        	 XPMultiplier.data.set("XP-Multiplier", XPMulti);
          	 XPMultiplier.data.set("XP-Timer", timeLeft);
          	 XPMultiplier.data.save();
         }
         // Case for a multiplier started through XPMultiplier: saves that class's own multiplier
         // and duration fields instead.
         if(XPMultiplier.ID != -1 && IDTimer == -1) {
     	 	 XPMultiplier.data.set("XP-Multiplier", XPMultiplier.multiplier);
     	 	 XPMultiplier.data.set("XP-Timer", XPMultiplier.durationTimer);
     	 	 XPMultiplier.data.save();
            }
        super.onDisable();
    }
    
    /**
     * Returns false if the Vault plugin is not loaded or no Economy service is registered.
     * Otherwise it stores the provider and returns whether that provider is non-null.
     */
    private boolean setupEconomy()
    {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }
    /**
     * Returns null until setupEconomy has succeeded.
     */
    public static Economy getEconomy() {
        return econ;
    }
}
