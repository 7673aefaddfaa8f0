package org.bukkit;

/** Stand-in, not Bukkit's code: a world, known by its name. */
public interface World {
	String getName();
}
