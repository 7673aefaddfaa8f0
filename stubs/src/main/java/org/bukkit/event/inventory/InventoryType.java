package org.bukkit.event.inventory;

/** Stand-in, not Bukkit's code: kinds of inventories, and of their slots. */
public enum InventoryType {
	CHEST;

	public enum SlotType {
		CONTAINER
	}
}
