package org.bukkit.inventory;

/** Stand-in, not Bukkit's code: a player's own inventory. */
public interface PlayerInventory extends Inventory {
	ItemStack getItemInHand();
}
