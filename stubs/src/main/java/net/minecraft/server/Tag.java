package net.minecraft.server;

/**
 * Stand-in, not the server's code: a value in an item's NBT tag, and the base of the compounds
 * and lists behind the v1_8_R1/R2/R3 tag classes.
 */
public class Tag {
	protected final Object value;

	public Tag(Object value) {
		this.value = value;
	}

	/** Values never change, so they are their own copy; compounds and lists copy their entries. */
	public Tag copy() {
		return this;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
