package org.bukkit;

/** Stand-in, not Bukkit's code: the 1.8 materials that the plug-in and its default config name. */
public enum Material {
	AIR(0), CHEST(54), ENDER_CHEST(130), STAINED_GLASS_PANE(160), BARRIER(166), ARROW(262), DIAMOND(264),
	GOLD_INGOT(266), DIAMOND_SWORD(276), INK_SACK(351), SKULL_ITEM(397);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
