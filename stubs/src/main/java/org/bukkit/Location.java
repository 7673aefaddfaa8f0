package org.bukkit;

/** Stand-in, not Bukkit's code: a place in a world. */
public class Location {
	private final World world;

	public Location(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}
}
