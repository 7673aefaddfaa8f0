package org.bukkit;

/** Stand-in, not Bukkit's code: the 1.8 sounds that the default config names. */
public enum Sound {
	CLICK, NOTE_PLING, LEVEL_UP
}
