package org.bukkit.craftbukkit.v1_8_R2.inventory;

import org.bukkit.inventory.ItemStack;

/** Stand-in, not CraftBukkit's code: copies between Bukkit and v1_8_R2 item stacks, NBT tag included. */
public final class CraftItemStack {
	private CraftItemStack() {
	}

	public static net.minecraft.server.v1_8_R2.ItemStack asNMSCopy(ItemStack item) {
		return new net.minecraft.server.v1_8_R2.ItemStack(item);
	}

	public static ItemStack asBukkitCopy(net.minecraft.server.v1_8_R2.ItemStack item) {
		return item.toBukkit();
	}
}
