package org.bukkit.event;

/** Stand-in, not Bukkit's code: an object whose @EventHandler methods receive events. */
public interface Listener {
}
