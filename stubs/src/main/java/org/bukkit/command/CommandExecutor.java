package org.bukkit.command;

/** Stand-in, not Bukkit's code: what runs a command. */
public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
