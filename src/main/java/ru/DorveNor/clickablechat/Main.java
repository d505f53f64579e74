/*
 * Enables the plugin. It stores the running instance, looks up the optional PermissionsEx and
 * Vault economy services, and checks for PlaceholderAPI. It then loads settings into Config, logs
 * a summary of them and registers PlayerListener. Other classes reach the instance and both
 * services through the static getters, which return null for a service that was not found.
 */
package ru.DorveNor.clickablechat;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import ru.DorveNor.clickablechat.listener.PlayerListener;
import ru.DorveNor.clickablechat.utils.Config;
import ru.DorveNor.clickablechat.utils.Log;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Main extends JavaPlugin {
	
	private static Main main;
	
	public void onEnable() {
		
		// This must come first: Log builds its prefix from Main.getMain() when that class first
		// loads, and the Config constructor reads the configuration through it.
		main = this;
		
		Log.log("");
		Log.log("§7Load placeholders others plugins");
		Log.log("§7==[ Dependencies list ]==========");
		setupPermissionsEx();
		setupEconomy();
		
		// A missing PlaceholderAPI is only logged as two errors, and enabling carries on.
		if(!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
        	Log.log("Could not find PlaceholderAPI!! Plugin can not work without it!", true);
        	Log.log("§e - §cPlaceholderAPI", true);
        	
        } else {
    		Log.log("§e - §aPlaceholderAPI");
        }
		Log.log("§7==[ Dependencies list ]==========");
		
		// The instance is discarded; its only effect is filling Config's static fields, which the
		// summary below and the listener read.
		new Config();
		
		Log.log("");
		if(Config.isJoin()) {
			
			Log.log(" §aJoin:");
			Log.log(" §7- Fly join: §a" + (Config.isJoinFly() ? "§aActive" : "§cDisable"));
			Log.log(" §7- Hover only name: §a" + (Config.isJoinHoverOnlyName() ? "§aActive" : "§cDisable"));
			Log.log(" §7- Command active: §a" + (Config.isJoinCommandActive() ? "§aActive §8(/" + Config.getJoinCommand() + ")" : "§cDisable"));
			Log.log(" §7- Permission: §a" + Config.getJoinPermission());
		} else {
			Log.log(" §cJoin §8(Disable)");
		}
		Log.log("");
		if(Config.isChat()) {
			Log.log(" §aChat:");
			Log.log(" §7- Hover only name: §a" + (Config.isChatHoverOnlyName() ? "§aActive" : "§cDisable"));
			Log.log(" §7- Command active: §a" + (Config.isChatCommandActive() ? "§aActive §8(/" + Config.getChatCommand() + ")" : "§cDisable"));
		
		} else {
			Log.log(" §cChat §8(Disable)");
		}
		Log.log("");
		Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
		
		Log.log("");
		Log.log(" Plugin §e" + getDescription().getName() + " v" + getDescription().getVersion() + " §fload.");
		// This throws if the plugin description lists no authors.
		Log.log(" Author §c" + getDescription().getAuthors().get(0));
		Log.log("");
		// With none of the three dependencies present this reads 4: one each for PermissionsEx and
		// Vault, and two for PlaceholderAPI.
		Log.log(" Total errors at startup plugin: §c" + Log.getErrors());
		Log.log("");
	}
	
	public static Main getMain() {
		return main;
	}
	
	private static PermissionsEx permissionex = null;
	
	private void setupPermissionsEx() {
		if (getServer().getPluginManager().getPlugin("PermissionsEx") != null) {
			RegisteredServiceProvider<PermissionsEx> permissionProvider = getServer().getServicesManager()
					.getRegistration(PermissionsEx.class);
			// If the plugin is loaded but no service is registered, the field stays null even
			// though the green line is still printed.
			if (permissionProvider != null) {
				permissionex = permissionProvider.getProvider();
			}
			Log.log("§e - §aPermissionEx");
		} else {
			Log.log("§e - §cPermissionEx", true);
		}
	}
	
	private static Economy economy = null;
	
	private void setupEconomy() {
		if (getServer().getPluginManager().getPlugin("Vault") != null) {
			RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager()
					.getRegistration(Economy.class);
			if (economyProvider != null) {
				economy = economyProvider.getProvider();
			}
			Log.log("§e - §aEconomy §8(Vault)");
		} else {
			Log.log("§e - §cEconomy §8(Vault)", true);
		}
	}
	
	public static PermissionsEx getPermissionsEx() {
		return permissionex;
	}
	
	public static Economy getEconomy() {
		return economy;
	}
}
