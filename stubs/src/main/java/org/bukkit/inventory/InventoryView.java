package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** Stand-in, not Bukkit's code: an open menu, above the player's own inventory. */
public abstract class InventoryView {
	public abstract Inventory getTopInventory();

	public abstract Inventory getBottomInventory();

	public abstract HumanEntity getPlayer();

	public String getTitle() {
		return getTopInventory().getTitle();
	}
}
