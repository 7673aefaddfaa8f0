package org.bukkit.plugin;

import org.bukkit.event.Listener;

/** Stand-in, not Bukkit's code: where listeners are registered. */
public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);
}
