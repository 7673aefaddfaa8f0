package net.minecraft.server.v1_8_R2;

/** Stand-in, not the server's code: the v1_8_R2 NBT list. */
public class NBTTagList extends net.minecraft.server.TagList<NBTTagCompound> {
	@Override
	protected NBTTagList newList() {
		return new NBTTagList();
	}
}
