package net.minecraft.server.v1_8_R2;

/** Stand-in, not the server's code: the v1_8_R2 NBT byte. */
public class NBTTagByte extends net.minecraft.server.Tag {
	public NBTTagByte(byte value) {
		super(value);
	}
}
