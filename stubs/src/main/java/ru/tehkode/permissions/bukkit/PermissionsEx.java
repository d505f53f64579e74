// Stand-in for the PermissionsEx plugin: prefixes and suffixes from plugins/PermissionsEx/config.yml.
package ru.tehkode.permissions.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx extends JavaPlugin {
	
	public void onEnable() {
		getServer().getServicesManager().register(PermissionsEx.class, this);
	}
	
	public static PermissionUser getUser(Player player) {
		JavaPlugin plugin = Bukkit.getPluginManager().getPlugin("PermissionsEx");
		if(plugin == null) {
			return null;
		}
		FileConfiguration config = plugin.getConfig();
		String path = "users." + player.getName();
		return new PermissionUser(config.getString(path + ".prefix", ""), config.getString(path + ".suffix", ""));
	}
}
