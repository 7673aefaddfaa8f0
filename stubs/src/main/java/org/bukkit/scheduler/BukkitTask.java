package org.bukkit.scheduler;

/** Stand-in, not Bukkit's code: a scheduled task. */
public interface BukkitTask {
	void cancel();
}
