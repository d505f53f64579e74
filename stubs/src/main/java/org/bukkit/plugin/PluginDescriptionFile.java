// Stand-in for Bukkit's plugin description, read from plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	
	private final Map<String, Object> yaml;
	
	public PluginDescriptionFile(InputStream stream) {
		yaml = new Yaml().load(stream);
	}
	
	public PluginDescriptionFile(String name) {
		yaml = Collections.singletonMap("name", name);
	}
	
	public String getName() {
		return (String) yaml.get("name");
	}
	
	public String getVersion() {
		return (String) yaml.get("version");
	}
	
	public String getMain() {
		return (String) yaml.get("main");
	}
	
	@SuppressWarnings("unchecked")
	public List<String> getAuthors() {
		// Null when absent; Bukkit returns an empty list.
		return (List<String>) yaml.get("authors");
	}
}
