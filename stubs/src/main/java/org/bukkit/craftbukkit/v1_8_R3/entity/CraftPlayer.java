package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in, not CraftBukkit's code: a player at the console; what reaches them is printed. */
public class CraftPlayer implements Player {
	private final CraftServer server;
	private final String name;
	private final String world;
	private final CraftInventory inventory = new CraftInventory(36, "Inventory");
	private final Set<String> permissions = new HashSet<String>();
	private InventoryView view;

	public CraftPlayer(CraftServer server, String name, String world) {
		this.server = server;
		this.name = name;
		this.world = world;
	}

	private void tell(String text) {
		server.out.println("[" + name + "] " + text);
	}

	@Override
	public String getName() {
		return name;
	}

	/** As on an offline-mode server, the id comes from the name. */
	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public World getWorld() {
		return () -> world;
	}

	@Override
	public Location getLocation() {
		return new Location(getWorld());
	}

	@Override
	public void sendMessage(String message) {
		tell(ChatColor.stripColor(message));
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only permissions added with addPermission count; Bukkit also grants plugin.yml defaults
		// and those of an operator.
		return permissions.contains(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		tell("sound " + sound);
	}

	@Override
	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void sendMessage(BaseComponent... components) {
				String command = "";
				for (BaseComponent component : components) {
					ClickEvent click = component.getClickEvent();
					if (click != null) {
						command = "  (click: " + click.getValue() + ")";
					}
				}
				tell(BaseComponent.toPlainText(components) + command);
			}
		};
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	@Override
	public InventoryView openInventory(final Inventory top) {
		// Unlike Bukkit, this fires no InventoryOpenEvent.
		view = new InventoryView() {
			@Override
			public Inventory getTopInventory() {
				return top;
			}

			@Override
			public Inventory getBottomInventory() {
				return inventory;
			}

			@Override
			public HumanEntity getPlayer() {
				return CraftPlayer.this;
			}
		};
		tell("opens menu '" + ChatColor.stripColor(top.getTitle()) + "'");
		return view;
	}

	/** The open menu, or null when none is open. */
	@Override
	public InventoryView getOpenInventory() {
		return view;
	}

	@Override
	public void closeInventory() {
		if (view != null) {
			// Bukkit fires an InventoryCloseEvent here, and its open view then falls back to the
			// player's own inventory, never null.
			view = null;
			tell("closes the menu");
		}
	}

	/** Clicks a slot of the open view, numbered through the menu and then the player's inventory. */
	public void click(int rawSlot) {
		InventoryView clicked = view;
		Inventory top = clicked.getTopInventory();
		Inventory inventory = rawSlot < top.getSize() ? top : clicked.getBottomInventory();
		int slot = rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
		ItemStack item = inventory.getItem(slot);
		InventoryClickEvent event = new InventoryClickEvent(clicked, InventoryType.SlotType.CONTAINER, rawSlot, slot, item);
		server.callEvent(event);
		// An uncancelled click moves a menu item straight into the inventory, where Bukkit puts it
		// on the cursor.
		if (!event.isCancelled() && item != null && inventory == top) {
			top.setItem(slot, null);
			this.inventory.addItem(item);
			tell("takes " + CraftServer.describe(item));
		}
	}
}
