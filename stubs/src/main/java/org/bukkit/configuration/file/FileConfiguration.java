// Stand-in for Bukkit's FileConfiguration: nested keys read from and saved to a YAML file, with
// defaults and a header. It is its own options().
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private String header = "";
	private boolean copyDefaults;

	/**
	 * Loads the file on construction; Bukkit's FileConfiguration has no such constructor and reads
	 * through load(File).
	 */
	public FileConfiguration(File file) {
		this.file = file;
		if (file.exists()) {
			try (Reader reader = new FileReader(file)) {
				Map<String, Object> read = new Yaml().load(reader);
				if (read != null) {
					values = read;
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration header(String header) {
		this.header = header;
		return this;
	}

	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	@SuppressWarnings("unchecked")
	public void addDefault(String path, Object value) {
		Map<String, Object> section = defaults;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public boolean getBoolean(String path) {
		Object value = get(values, path);
		return Boolean.TRUE.equals(value != null ? value : get(defaults, path));
	}

	private static Object get(Map<String, Object> section, String path) {
		Object value = section;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	private static void fillIn(Map<String, Object> from, Map<String, Object> into) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object value = into.putIfAbsent(entry.getKey(), entry.getValue());
			if (value instanceof Map && entry.getValue() instanceof Map) {
				fillIn((Map<String, Object>) entry.getValue(), (Map<String, Object>) value);
			}
		}
	}

	/**
	 * Writes to the file given at construction; Bukkit's save takes the target File or path as an
	 * argument.
	 */
	public void save() {
		if (copyDefaults) {
			fillIn(defaults, values);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file)) {
			for (String line : header.split("\r?\n")) {
				writer.write("# " + line + "\n");
			}
			new Yaml(options).dump(values, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
