package com.mirodor.cosmicessentials;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

import standin.Console;

/** Drives the stand-in server with the plug-in from target/classes, as its console does: lines in, output out. */
final class ConsoleRun {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Console console;
	private Denier denier;

	/** Stands for another plug-in that, while on, cancels every block break and chat line first (a protection, a mute). */
	public static class Denier implements Listener {

		boolean on;

		@EventHandler(priority = EventPriority.LOWEST)
		public void onBreak(BlockBreakEvent event) {
			event.setCancelled(on);
		}

		@EventHandler(priority = EventPriority.LOWEST)
		public void onChat(AsyncPlayerChatEvent event) {
			event.setCancelled(on);
		}
	}

	ConsoleRun(Path folder, boolean vault) {
		console = new Console(folder.toFile(), vault, new PrintStream(out, true, StandardCharsets.UTF_8),
				new File("target/classes"));
	}

	ConsoleRun deny(boolean on) {
		if (denier == null) {
			denier = new Denier();
			console.getServer().getPluginManager().registerEvents(denier,
					(JavaPlugin) console.getServer().getPluginManager().getPlugin("CosmicEssentials"));
		}
		denier.on = on;
		return this;
	}

	ConsoleRun lines(String... lines) {
		for (String line : lines) {
			console.run(line);
		}
		return this;
	}

	String stop() {
		console.stop();
		return out.toString(StandardCharsets.UTF_8);
	}

	static String run(Path folder, String... lines) {
		return new ConsoleRun(folder, true).lines(lines).stop();
	}
}
