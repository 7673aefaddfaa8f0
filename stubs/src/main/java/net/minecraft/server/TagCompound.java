package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in, not the server's code: an NBT compound; C and L are the version's compound and list. */
public abstract class TagCompound<C extends TagCompound<C, L>, L extends TagList<C>> extends Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<String, Tag>();

	protected TagCompound() {
		super(null);
	}

	protected abstract C newCompound();

	protected abstract L newList();

	public void set(String key, Tag tag) {
		tags.put(key, tag);
	}

	public void setString(String key, String value) {
		set(key, new Tag(value));
	}

	public void setInt(String key, int value) {
		set(key, new Tag(value));
	}

	public void setDouble(String key, double value) {
		set(key, new Tag(value));
	}

	public boolean hasKey(String key) {
		return tags.containsKey(key);
	}

	public String getString(String key) {
		Tag tag = tags.get(key);
		return tag == null ? "" : String.valueOf(tag.value);
	}

	public double getDouble(String key) {
		Tag tag = tags.get(key);
		return tag != null && tag.value instanceof Number ? ((Number) tag.value).doubleValue() : 0;
	}

	public int getInt(String key) {
		return (int) getDouble(key);
	}

	public boolean getBoolean(String key) {
		return getInt(key) != 0;
	}

	@SuppressWarnings("unchecked")
	public C getCompound(String key) {
		Tag tag = tags.get(key);
		return tag instanceof TagCompound ? (C) tag : newCompound();
	}

	/** The list under the key; this stand-in does not check the type of its entries. */
	@SuppressWarnings("unchecked")
	public L getList(String key, int type) {
		Tag tag = tags.get(key);
		return tag instanceof TagList ? (L) tag : newList();
	}

	@Override
	public C copy() {
		C copy = newCompound();
		for (Map.Entry<String, Tag> entry : tags.entrySet()) {
			copy.set(entry.getKey(), entry.getValue().copy());
		}
		return copy;
	}

	/**
	 * Prints the Java map form {key=value}, unlike the server's compound, which writes key:value
	 * pairs.
	 */
	@Override
	public String toString() {
		return tags.toString();
	}
}
