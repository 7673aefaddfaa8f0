package net.minecraft.server;

/** Stand-in, not the server's code: a server-side copy of a Bukkit item stack, with its NBT tag C. */
public class TagItem<C extends Tag> {
	private final org.bukkit.inventory.ItemStack item;

	protected TagItem(org.bukkit.inventory.ItemStack item) {
		this.item = item.clone();
	}

	public boolean hasTag() {
		return item.tag != null;
	}

	@SuppressWarnings("unchecked")
	public C getTag() {
		return (C) item.tag;
	}

	public void setTag(C tag) {
		item.tag = tag;
	}

	public org.bukkit.inventory.ItemStack toBukkit() {
		return item.clone();
	}
}
