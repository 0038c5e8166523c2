// Stand-in for Bukkit's FileConfiguration: the top-level keys of a YAML file, over defaults (stubs/, not the real API).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Keys are top-level only: unlike Bukkit, a dotted path such as "a.b" is not split into sections
 * here, and a nested map stays a plain Map value rather than a section.
 */
public class FileConfiguration {

	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Options options = new Options();
	private FileConfiguration defaults;

	public static class Options {

		private boolean copyDefaults;

		/** When true, save writes the defaults' keys that the file lacks. */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	/** The file's value, or the default's where the file has none. */
	public Object get(String path) {
		Object value = values.get(path);
		return value != null || defaults == null ? value : defaults.get(path);
	}

	public void set(String path, Object value) {
		if (value == null) {
			values.remove(path);
		} else {
			values.put(path, value);
		}
	}

	public boolean isBoolean(String path) {
		return get(path) instanceof Boolean;
	}

	public boolean getBoolean(String path) {
		Boolean value = typed(path, Boolean.class);
		return value != null && value;
	}

	public int getInt(String path) {
		Number value = typed(path, Number.class);
		return value == null ? 0 : value.intValue();
	}

	public double getDouble(String path) {
		Number value = typed(path, Number.class);
		return value == null ? 0 : value.doubleValue();
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object line : (List<?>) value) {
				list.add(String.valueOf(line));
			}
		}
		return list;
	}

	// A value of another type reads as the default's value.
	private <T> T typed(String path, Class<T> type) {
		Object value = values.get(path);
		if (!type.isInstance(value) && defaults != null) {
			value = defaults.get(path);
		}
		return type.isInstance(value) ? type.cast(value) : null;
	}

	public void load(Reader reader) {
		Object data = new Yaml().load(reader);
		if (data instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
				set(String.valueOf(entry.getKey()), entry.getValue());
			}
		}
	}

	/**
	 * Bukkit creates the file's missing parent folders before writing; this stub does not, so
	 * saving into a folder that does not exist throws.
	 */
	public void save(File file) throws IOException {
		Map<String, Object> saved = new LinkedHashMap<>();
		if (options.copyDefaults && defaults != null) {
			saved.putAll(defaults.values);
		}
		saved.putAll(values);
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(dumperOptions).dump(saved).getBytes(StandardCharsets.UTF_8));
	}
}
