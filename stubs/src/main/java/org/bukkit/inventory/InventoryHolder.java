package org.bukkit.inventory;

/** Stand-in, not Bukkit's code: what an inventory belongs to. */
public interface InventoryHolder {
}
