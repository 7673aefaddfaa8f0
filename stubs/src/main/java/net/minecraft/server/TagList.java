package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

/** Stand-in, not the server's code: an NBT list of compounds of type C. */
public abstract class TagList<C extends Tag> extends Tag {
	private final List<Tag> tags = new ArrayList<Tag>();

	protected TagList() {
		super(null);
	}

	protected abstract TagList<C> newList();

	public void add(Tag tag) {
		tags.add(tag);
	}

	public int size() {
		return tags.size();
	}

	@SuppressWarnings("unchecked")
	public C get(int index) {
		// An index out of range throws here; the server's list gives an empty compound.
		return (C) tags.get(index);
	}

	@Override
	public TagList<C> copy() {
		TagList<C> copy = newList();
		for (Tag tag : tags) {
			copy.add(tag.copy());
		}
		return copy;
	}

	@Override
	public String toString() {
		return tags.toString();
	}
}
