package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.Plugin;

/** Stand-in, not Bukkit's code: a task that runs itself on the server's ticks. */
public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		task = ((CraftServer) Bukkit.getServer()).schedule(this, delay, period);
		return task;
	}

	public void cancel() {
		task.cancel();
	}
}
