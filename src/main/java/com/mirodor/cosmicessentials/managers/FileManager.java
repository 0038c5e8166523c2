package com.mirodor.cosmicessentials.managers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A YAML file in the plugin's data folder. It is written from the jar resource of the given name
 * when it is missing.
 */
public class FileManager {

	private final File file;
	private final FileConfiguration config;

	public FileManager(JavaPlugin plugin, String fileName, String resourceName) {
		file = new File(plugin.getDataFolder(), fileName);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream resource = plugin.getResource(resourceName)) {
				Files.copy(resource, file.toPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		config = YamlConfiguration.loadConfiguration(file);
	}

	public int getInt(String path) {
		return config.getInt(path);
	}

	public void set(String path, Object value) {
		config.set(path, value);
	}

	public void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
