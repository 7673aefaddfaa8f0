package net.minecraft.server.v1_8_R2;

/** Stand-in, not the server's code: the v1_8_R2 NBT compound. */
public class NBTTagCompound extends net.minecraft.server.TagCompound<NBTTagCompound, NBTTagList> {
	@Override
	protected NBTTagCompound newCompound() {
		return new NBTTagCompound();
	}

	@Override
	protected NBTTagList newList() {
		return new NBTTagList();
	}
}
