package org.bukkit.plugin;

/** Stand-in, not Bukkit's code: a loaded plug-in. */
public interface Plugin {
	String getName();
}
