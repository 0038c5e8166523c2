// Stand-in for Bukkit's JavaPlugin: set up from its class loader before the subclass's fields, so those may call getConfig() (stubs/, not the real API).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;

public class JavaPlugin implements Plugin {

	private final PluginClassLoader loader = (PluginClassLoader) getClass().getClassLoader();
	private final PluginLoader pluginLoader = new PluginLoader();
	private FileConfiguration config;
	private boolean enabled;

	@Override
	public String getName() {
		return loader.description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return loader.description;
	}

	public Server getServer() {
		return loader.server;
	}

	public File getDataFolder() {
		return loader.dataFolder;
	}

	public PluginLoader getPluginLoader() {
		return pluginLoader;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Calls onEnable or onDisable when the state changes. */
	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	/** A resource of the plug-in's own jar, or null. */
	public InputStream getResource(String name) {
		URL url = loader.findResource(name);
		try {
			return url == null ? null : url.openStream();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The data folder's config.yml over the jar's config.yml, read once until reloadConfig. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		InputStream defaults = getResource("config.yml");
		if (defaults != null) {
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
		}
	}

	/** Writes the jar's config.yml to the data folder when that has none. */
	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = getResource("config.yml")) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
