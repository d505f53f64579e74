// Stand-in for Bukkit's YAML configuration, read by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	
	private Object root;
	
	public FileConfiguration(File file) {
		if(file.exists()) {
			try(Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				root = new Yaml().load(reader);
			} catch(IOException e) {
				// Read errors throw here; Bukkit's YamlConfiguration.loadConfiguration logs them
				// and returns an empty configuration.
				throw new UncheckedIOException(e);
			}
		}
	}
	
	private Object get(String path) {
		Object value = root;
		for(String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}
	
	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}
	
	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}
	
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if(value instanceof List) {
			for(Object line : (List<?>) value) {
				list.add(String.valueOf(line));
			}
		}
		return list;
	}
	
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}
}
