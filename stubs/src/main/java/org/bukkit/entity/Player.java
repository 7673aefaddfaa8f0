package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;

/** Stand-in, not Bukkit's code: an online player. */
public interface Player extends HumanEntity, OfflinePlayer {
	void playSound(Location location, Sound sound, float volume, float pitch);

	Spigot spigot();

	/** Spigot's additions: chat made of components, which may run a command when clicked. */
	class Spigot {
		public void sendMessage(BaseComponent... components) {
			throw new UnsupportedOperationException();
		}
	}
}
