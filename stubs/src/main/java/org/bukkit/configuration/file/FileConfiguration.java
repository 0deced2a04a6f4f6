// Stand-in for the server API's YAML configuration file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private String header;
	private boolean copyHeader;
	private boolean copyDefaults;

	public FileConfiguration(File file) {
		this.file = file;
		if (file.exists()) {
			try (Reader in = new FileReader(file)) {
				Map<String, Object> loaded = new Yaml().load(in);
				if (loaded != null) {
					values.putAll(loaded);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public Options options() {
		return new Options();
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public boolean getBoolean(String path) {
		return get(path, Boolean.class, false);
	}

	public int getInt(String path) {
		return get(path, Integer.class, 0);
	}

	/** The file's value when it has the type, else the default. */
	private <T> T get(String path, Class<T> type, T fallback) {
		// Paths are whole top-level keys here; the server's configuration reads dots as nested
		// sections.
		Object value = values.get(path);
		if (!type.isInstance(value)) {
			value = defaults.get(path);
		}
		return type.isInstance(value) ? type.cast(value) : fallback;
	}

	public void save() throws IOException {
		Map<String, Object> out = new LinkedHashMap<>();
		if (copyDefaults) {
			out.putAll(defaults);
		}
		out.putAll(values);
		String text = new Yaml().dumpAsMap(out);
		if (copyHeader && header != null) {
			// Only the header's first line gets "# " here; the server's save prefixes every line.
			text = "# " + header + "\n" + text;
		}
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	public class Options {
		public Options header(String value) {
			header = value;
			return this;
		}

		public Options copyHeader(boolean value) {
			copyHeader = value;
			return this;
		}

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
}
