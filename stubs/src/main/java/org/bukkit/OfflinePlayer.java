package org.bukkit;

import java.util.UUID;

/** Stand-in, not Bukkit's code: a player, online or not, as the economy knows them. */
public interface OfflinePlayer {
	String getName();

	UUID getUniqueId();
}
