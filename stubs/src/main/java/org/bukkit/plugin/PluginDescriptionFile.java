// Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says of a plug-in (stubs/, not the real API).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<?, ?> yaml;

	public PluginDescriptionFile(InputStream in) {
		yaml = new Yaml().load(in);
	}

	public String getName() {
		return String.valueOf(yaml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	/** Each command's name and its usage line. */
	public Map<String, String> getCommands() {
		Map<String, String> commands = new LinkedHashMap<>();
		for (Map.Entry<?, ?> command : section("commands").entrySet()) {
			Object usage = command.getValue() instanceof Map ? ((Map<?, ?>) command.getValue()).get("usage") : null;
			commands.put(String.valueOf(command.getKey()), usage == null ? null : usage.toString());
		}
		return commands;
	}

	/** The permissions that every player has: those with "default: true". */
	public List<String> getDefaultPermissions() {
		List<String> permissions = new ArrayList<>();
		for (Map.Entry<?, ?> permission : section("permissions").entrySet()) {
			if (permission.getValue() instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) permission.getValue()).get("default"))) {
				permissions.add(String.valueOf(permission.getKey()));
			}
		}
		return permissions;
	}

	private Map<?, ?> section(String key) {
		Object section = yaml.get(key);
		return section instanceof Map ? (Map<?, ?>) section : new LinkedHashMap<>();
	}
}
