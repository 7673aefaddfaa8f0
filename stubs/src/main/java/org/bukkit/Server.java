/*
 * Declares five Server methods; Bukkit's real interface has many more.
 */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

/** Stand-in, not Bukkit's code: the server members that the plug-in reaches. */
public interface Server {
	Collection<? extends Player> getOnlinePlayers();

	Inventory createInventory(InventoryHolder owner, int size, String title);

	PluginCommand getPluginCommand(String name);

	PluginManager getPluginManager();

	ServicesManager getServicesManager();
}
