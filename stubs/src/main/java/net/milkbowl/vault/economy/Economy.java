// Stand-in for Vault's economy service.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
	
	double getBalance(Player player);
}
