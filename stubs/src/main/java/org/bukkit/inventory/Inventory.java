package org.bukkit.inventory;

import java.util.HashMap;

/** Stand-in, not Bukkit's code: numbered slots that hold item stacks. */
public interface Inventory {
	int getSize();

	String getTitle();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	/** Puts each item into a free slot; what finds none is returned, by its index in the call. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
