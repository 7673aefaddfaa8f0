package net.minecraft.server.v1_8_R1;

/** Stand-in, not the server's code: the v1_8_R1 item stack. */
public class ItemStack extends net.minecraft.server.TagItem<NBTTagCompound> {
	public ItemStack(org.bukkit.inventory.ItemStack item) {
		super(item);
	}
}
