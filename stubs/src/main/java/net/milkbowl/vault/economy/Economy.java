// Stand-in for Vault's Economy: the members the plug-in calls (stubs/, not the real API).
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {

	/** Fails, taking nothing, when the balance is short. */
	EconomyResponse withdrawPlayer(Player player, double amount);

	double getBalance(Player player);
}
