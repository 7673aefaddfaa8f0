package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

/** Stand-in, not Vault's code: the economy that Vault hands to plug-ins. */
public interface Economy {
	double getBalance(OfflinePlayer player);

	EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);

	EconomyResponse depositPlayer(OfflinePlayer player, double amount);
}
