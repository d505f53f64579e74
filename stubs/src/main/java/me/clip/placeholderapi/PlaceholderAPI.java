// Stand-in for the PlaceholderAPI plugin: fills %player_name% only.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPI extends JavaPlugin {
	
	/**
	 * Only %player_name% is replaced here, unlike PlaceholderAPI, which fills every registered
	 * placeholder.
	 */
	public static String setPlaceholders(Player player, String text) {
		return text.replace("%player_name%", player.getName());
	}
}
