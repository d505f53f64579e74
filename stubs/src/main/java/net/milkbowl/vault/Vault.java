// Stand-in for the Vault plugin with an economy: balances from plugins/Vault/config.yml.
package net.milkbowl.vault;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin implements Economy {
	
	public void onEnable() {
		getServer().getServicesManager().register(Economy.class, this);
	}
	
	public double getBalance(Player player) {
		return getConfig().getDouble("balances." + player.getName());
	}
}
