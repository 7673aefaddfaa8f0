package org.bukkit.command;

/** Stand-in, not Bukkit's code: a player or the console. */
public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);

	String getName();
}
