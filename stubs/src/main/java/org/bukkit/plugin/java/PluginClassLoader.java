// Stand-in for the server's class loader of one plug-in: it loads the plug-in's own classes itself, child-first (stubs/, not the real API).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public class PluginClassLoader extends URLClassLoader {

	final Server server;
	final PluginDescriptionFile description;
	final File dataFolder;

	/** Reads plugin.yml from a plug-in jar or classes folder. */
	public PluginClassLoader(File file, Server server) throws IOException {
		super(new URL[] { file.toURI().toURL() }, PluginClassLoader.class.getClassLoader());
		this.server = server;
		URL yml = findResource("plugin.yml");
		if (yml == null) {
			throw new FileNotFoundException(file + " holds no plugin.yml");
		}
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		dataFolder = new File(new File(server.getFolder(), "plugins"), description.getName());
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) {
				return loaded;
			}
			try {
				return findClass(name);
			} catch (ClassNotFoundException e) {
				return super.loadClass(name, resolve);
			}
		}
	}
}
