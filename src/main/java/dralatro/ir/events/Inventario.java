/*
 * Builds three chest menus from the messages and config files and reacts to clicks in them: a main
 * menu, a shop that sells rewards for Vault money, and a menu for using the rewards a player owns.
 * Each click handler runs for every inventory click on the server, recognises its own menu only by
 * the view title with colour codes removed, and cancels the click so no item can be moved. Slots
 * 11, 15 and 45 send the player between menus. A shown item is tied back to its Config.Rewards key
 * only by its translated display name. Owned rewards are kept in the players file as a list of
 * "key;count" strings under the player's UUID; a purchase raises the count by one and a use lowers
 * it by one.
 */
package dralatro.ir.events;

import dralatro.ir.ItemRewards;
import dralatro.ir.libs.FancyMessage;
import dralatro.ir.otros.Utilidades;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Inventario implements Listener{
	
	/**
	 * Source of the messages, config and players files, the economy, and the per-player animation
	 * tracking.
	 */
	private ItemRewards plugin;
	public Inventario(ItemRewards plugin) {
		this.plugin = plugin;
	}	
	
	//--------------------CREAR INICIAL -----------------------//
	public void crearInventario(Player jugador){
		FileConfiguration messages = plugin.getMessages();
		// 27 slots is three rows. The same title string is what clickInventario compares against,
		// so changing the message also changes which views that handler accepts.
		Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.itemrewardsInventoryName")));
		
		ItemStack item = null;
		// Servers from 1.13 on know LEGACY_INK_SACK and no longer have the numeric-id constructor.
		if(Material.getMaterial("LEGACY_INK_SACK") != null) {
			item = new ItemStack(Material.getMaterial("LEGACY_INK_SACK"),1,(short) 10);		
		}else {
			item = new ItemStack(351,1,(short) 10);
		}
		
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.buyItemRewardsItemName")));
		
		// The list returned by the config is rewritten in place, one colour-translated line at a
		// time, before it is set as the lore.
		List<String> lore = messages.getStringList("Messages.buyItemRewardsItemLore");
		for(int i=0;i<lore.size();i++) {
			lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)));
		}
		meta.setLore(lore);	
		item.setItemMeta(meta);
		// Slots 11 and 15 are the raw slots that clickInventario dispatches on, so moving either
		// item here also requires changing that handler.
		inv.setItem(11, item);
		
		item = new ItemStack(Material.CHEST,1);
		meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.useItemRewardsItemName")));
		lore = messages.getStringList("Messages.useItemRewardsItemLore");
		for(int i=0;i<lore.size();i++) {
			lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)));
		}
		meta.setLore(lore);	
		item.setItemMeta(meta);
		inv.setItem(15, item);
		
		jugador.openInventory(inv);
	}
	
	/**
	 * Compares colour-stripped titles, so two views with the same text but different colours are
	 * treated as the same menu.
	 */
	@EventHandler
	public void clickInventario(InventoryClickEvent event){
		FileConfiguration messages = plugin.getMessages();
		String titulo = ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.itemrewardsInventoryName"));
		String tituloSinColor = ChatColor.stripColor(titulo);
		
		if(ChatColor.stripColor(event.getView().getTitle()).equals(tituloSinColor)){ 			
			// A click on an empty slot is cancelled before the player cast, so nothing can be
			// placed into the menu.
			if(event.getCurrentItem() == null){
				event.setCancelled(true);
				return;
			}			
			if(event.getSlotType() == null) {
				event.setCancelled(true);
				return;
			}
			
			Player jugador = (Player) event.getWhoClicked();
			// The raw slot is checked, not the slot. Top-inventory raw slots run 0 to 26 here, so
			// a click on the player's own inventory never reaches 11 or 15 and only the menu items
			// react.
			event.setCancelled(true);	
			if(event.getRawSlot() == 11) {
				this.crearInventarioComprar(jugador);
			}else if(event.getRawSlot() == 15) {
				this.crearInventarioUsar(jugador,true);
			}
			
		}	
	}
	
	
	
	//--------------------COMPRAR CAJAS-----------------------//
	public void crearInventarioComprar(Player jugador){
		FileConfiguration messages = plugin.getMessages();
		// A 54-slot (six-row) view. Every early return below leaves it unopened, so a null item
		// from the config means the player sees no menu at all.
		Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.buyItemRewardsInventoryName")));
		
		FileConfiguration config = plugin.getConfig();
		Utilidades utilidades = new Utilidades();
		
		String path = "Config.menu-decoration-id";
		ItemStack item = utilidades.crearItem(config, path);
		if(item == null) {
			return;
		}
		
		// The border is the top row (0 to 8), the bottom row (45 to 53) and the side columns (9,
		// 18, 27, 36 on the left and 17, 26, 35, 44 on the right). This leaves a 7 by 4 interior
		// of 28 slots for rewards.
		for(int i=0;i<9;i++) {
			inv.setItem(i, item);
		}
		for(int i=45;i<54;i++) {
			inv.setItem(i, item);
		}
		inv.setItem(9, item);
		inv.setItem(18, item);
		inv.setItem(27, item);
		inv.setItem(17, item);
		inv.setItem(26, item);
		inv.setItem(35, item);
		inv.setItem(36, item);
		inv.setItem(44, item);
		
		path = "Config.main-menu-id";
		item = utilidades.crearItem(config, path);
		if(item == null) {
			return;
		}
		
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.mainMenuItemName")));
		item.setItemMeta(meta);
		// Overwrites the bottom-left border slot. clickInventarioComprar treats slot 45 as "back
		// to main menu".
		inv.setItem(45, item);
		
		path = "Config.item-id";
		// Fills the interior row by row. After 16, 25 and 34 it jumps 3 slots, skipping the right
		// and left border cells: 16 goes to 19, 25 to 28, and 34 to 37. The reward placed at 43
		// ends the loop, so at most 28 rewards are shown and later keys are left out.
		int pos = 10;
		for(String key : config.getConfigurationSection("Config.Rewards").getKeys(false)) {
			item = utilidades.crearItem(config, path);
			if(item == null) {
				return;
			}
			
			meta = item.getItemMeta();
			// The name after colour translation and %star% replacement is the only link back to
			// the key. The click handlers rebuild it the same way to find which reward was
			// clicked.
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Config.Rewards."+key+".name").replace("%star%", "✮")));
			
			List<String> lore = config.getStringList("Config.Rewards."+key+".lore");
			for(int i=0;i<lore.size();i++) {
				lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)));
			}
			meta.setLore(lore);	
			item.setItemMeta(meta);
			
			inv.setItem(pos, item);
			if(pos == 16 || pos == 25 || pos == 34) {
				pos = pos+3;
			}else if(pos == 43) {
				break;
			}else {
				pos++;
			}
		}
		
		jugador.openInventory(inv);
	}
	
	/**
	 * Shop click handler. getSlot() of 45 is the main-menu item placed by crearInventarioComprar.
	 */
	@EventHandler
	public void clickInventarioComprar(InventoryClickEvent event){
		FileConfiguration messages = plugin.getMessages();
		String titulo = ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.buyItemRewardsInventoryName"));
		String tituloSinColor = ChatColor.stripColor(titulo);
	
		if(ChatColor.stripColor(event.getView().getTitle()).equals(tituloSinColor)){ 			
			if(event.getCurrentItem() == null){
				event.setCancelled(true);
				return;
			}			
			// The display name is read below, so items without meta are rejected here.
			if(event.getSlotType() == null || !event.getCurrentItem().hasItemMeta()) {
				event.setCancelled(true);
				return;
			}
			
			Player jugador = (Player) event.getWhoClicked();
			event.setCancelled(true);	
			
			if(event.getSlot() == 45) {
				this.crearInventario(jugador);
				return;
			}
			
			FileConfiguration config = plugin.getConfig();
				
			String prefijo = ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.prefix")+" ");
			
			// Matched against every reward name built the same way as in the shop. The first key
			// with an equal name is used, and decoration items match none unless a reward shares
			// their name.
			String nombre = ChatColor.translateAlternateColorCodes('&', event.getCurrentItem().getItemMeta().getDisplayName());
			
			for(String key : config.getConfigurationSection("Config.Rewards").getKeys(false)) {
				String nombreKey = ChatColor.translateAlternateColorCodes('&', config.getString("Config.Rewards."+key+".name").replace("%star%", "✮"));
				if(nombreKey.equals(nombre)) {
					//Revisar permiso
					if(config.contains("Config.Rewards."+key+".permission")) {
						String permiso = config.getString("Config.Rewards."+key+".permission");
						if(!jugador.hasPermission(permiso)) {							
							jugador.sendMessage(prefijo+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noPermissionBuy")));
							return;
						}
					}
					
					// Cost is stored as a string and parsed here, so a non-numeric value throws
					// NumberFormatException.
					double cost = Double.valueOf(config.getString("Config.Rewards."+key+".cost"));
					
					Economy econ = plugin.getEconomy();
					// Equality is enough: with a balance of 100 and a cost of 100 the purchase
					// succeeds and leaves 0.
					if(econ.getBalance(jugador) >= cost) {
						econ.withdrawPlayer(jugador, cost);							
						jugador.sendMessage(prefijo+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.itemRewardBought").replace("%name%", "&l"+nombreKey).replace("%cost%", cost+"")));
						
						//Agregar a players.yml
						FileConfiguration players = plugin.getPlayers();
						// Each entry is "key;count". An existing "vip;2" becomes "vip;3", and a
						// key not yet listed is appended as "key;1". On a player's first purchase
						// the name is also stored next to the UUID.
						List<String> lista = new ArrayList<String>();					
						if(players.contains("Players."+jugador.getUniqueId()+".rewards")) {
							lista = players.getStringList("Players."+jugador.getUniqueId()+".rewards");
							boolean listo = false;
							for(int i=0;i<lista.size();i++) {
								String[] separados = lista.get(i).split(";");
								if(separados[0].equals(key)) {
									Integer cantidad = Integer.valueOf(separados[1]) + 1;
									lista.set(i, key+";"+cantidad);
									listo = true;
									break;
								}
							}
							if(!listo) {
								lista.add(key+";"+1);
							}					
						}else {
							players.set("Players."+jugador.getUniqueId()+".name", jugador.getName());
							lista.add(key+";"+1);
						}
						// The whole list is written back in one set.
						players.set("Players."+jugador.getUniqueId()+".rewards", lista);		
									
						
					}else {
						jugador.sendMessage(prefijo+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.errorNoMoney")));
					}
					
					// Returns after the first matching key whether or not the purchase happened,
					// so later keys with the same name are never reached.
					return;
				}
				
				
			}
			
		}	
	}
	
	
	
	
	
	//--------------------USAR ITEM REWARDS-----------------------//
	public void crearInventarioUsar(Player jugador,boolean itemAtras){			
		// itemAtras decides whether the back-to-main-menu item is placed at slot 45. The item is
		// still built either way, and a null result aborts the whole menu.
		FileConfiguration messages = plugin.getMessages();
		FileConfiguration config = plugin.getConfig();
		FileConfiguration players = plugin.getPlayers();
		Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.useItemRewardsInventoryName"))); 
		
		// A player with no entry gets an empty list, which leads to the single barrier item below.
		List<String> lista = players.getStringList("Players."+jugador.getUniqueId()+".rewards");
		
		Utilidades utilidades = new Utilidades();
		
		String path = "Config.main-menu-id";
		
		ItemStack item = utilidades.crearItem(config, path);
		if(item == null) {
			return;
		}
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.mainMenuItemName")));
		item.setItemMeta(meta);
		if(itemAtras) {
			inv.setItem(45, item);
		}
			
		
		path = "Config.item-id";
		if(!lista.isEmpty()) {
			// Owned rewards go into slots 0 upward in list order, one slot per "key;count" entry.
			for(int i=0;i<lista.size();i++) {
				item = utilidades.crearItem(config, path);
				if(item == null) {
					return;
				}
				
				String[] separados = lista.get(i).split(";");
				int cantidad = Integer.valueOf(separados[1]);
				String nombre = config.getString("Config.Rewards."+separados[0]+".name");
				int cantidadRewards = Integer.valueOf(config.getString("Config.Rewards."+separados[0]+".prizes_to_win"));
				String tipo = config.getString("Config.Rewards."+separados[0]+".type");
				// A stack holds at most 64 items, so larger counts are capped visually. %amount%
				// in the lore still shows the real count: 70 owned gives a stack of 64 whose lore
				// reads 70.
				if(cantidad >= 64) {			
					item.setAmount(64);
				}else {
					item.setAmount(cantidad);
				}
				meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',nombre).replace("%star%", "✮"));
				// One lore template from the messages serves every reward. Its %type%, %prizes%
				// and %amount% placeholders are filled per reward.
				List<String> lore = messages.getStringList("Messages.useItemRewardLore");
				String tipoMessage = "";
				if(tipo.equalsIgnoreCase("private")) {
					tipoMessage = messages.getString("Messages.privateType");
				}else if(tipo.equalsIgnoreCase("global")) {
					tipoMessage = messages.getString("Messages.globalType");
				}
				
				for(int c=0;c<lore.size();c++) {
					lore.set(c, ChatColor.translateAlternateColorCodes('&',lore.get(c).replace("%type%", tipoMessage).replace("%prizes%", cantidadRewards+"").replace("%amount%", cantidad+"")));
				}
				meta.setLore(lore);
				item.setItemMeta(meta);			
				inv.setItem(i, item);
			}
		}else {
			// Slot 22 is the centre of the third row.
			item = new ItemStack(Material.BARRIER);
			meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.noItemRewardsItemName")));			
			List<String> lore = messages.getStringList("Messages.noItemRewardsLore");
			for(int i=0;i<lore.size();i++) {
				lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)));
			}
			meta.setLore(lore);	
			item.setItemMeta(meta);
			inv.setItem(22, item);
		}
		
		jugador.openInventory(inv);
	}
	
	/**
	 * Use-menu click handler. A reward is consumed only after a matching key is found, the player
	 * still owns it, and its private animation or global broadcast has started.
	 */
	@EventHandler
	public void clickInventarioUsar(InventoryClickEvent event){
		FileConfiguration messages = plugin.getMessages();
		String titulo = ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.useItemRewardsInventoryName"));
		String tituloSinColor = ChatColor.stripColor(titulo);
	
		if(ChatColor.stripColor(event.getView().getTitle()).equals(tituloSinColor)){ 			
			if(event.getCurrentItem() == null){
				event.setCancelled(true);
				return;
			}		
			if(event.getSlotType() == null || !event.getCurrentItem().hasItemMeta()) {
				event.setCancelled(true);
				return;
			}
			
			Player jugador = (Player) event.getWhoClicked();
			event.setCancelled(true);	
			
			if(event.getSlot() == 45) {
				this.crearInventario(jugador);
				return;
			}
			
			FileConfiguration config = plugin.getConfig();
				
			String nombre = ChatColor.translateAlternateColorCodes('&', event.getCurrentItem().getItemMeta().getDisplayName());
			
			for(String key : config.getConfigurationSection("Config.Rewards").getKeys(false)) {
				String nombreKey = ChatColor.translateAlternateColorCodes('&', config.getString("Config.Rewards."+key+".name").replace("%star%", "✮"));
				if(nombreKey.equals(nombre)) {
					// Guards against a stale menu: if the players file no longer lists this key
					// for the player, nothing happens.
					boolean tieneReward = false;
					for(String reward : plugin.getPlayers().getStringList("Players."+jugador.getUniqueId()+".rewards")) {
						if(reward.split(";")[0].equals(key)) {
							tieneReward = true;
							break;
						}
					}
					if(!tieneReward) {
						return;
					}
					String tipo = config.getString("Config.Rewards."+key+".type");
					// Any value other than "private", in any letter case, is handled as global.
					if(tipo.equalsIgnoreCase("private")) {
						//Inventario Normal
						Inventory inv = Bukkit.createInventory(null, 45, ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.rewardInventory"))); 
						jugador.openInventory(inv);			
						
						Animacion anim = new Animacion(plugin);
						
						// Registers the open 45-slot inventory under the player's name for the
						// animation. Salir and the unknown-animation branch below both remove this
						// entry.
						plugin.agregarJugadorEnAnimacion(jugador.getName(),jugador.getOpenInventory().getTopInventory());
						
						//Animacion 1
						String animacion = config.getString("Config.Rewards."+key+".animation_type");
						if(animacion.equals("1")) {
							Sound sound = Sound.valueOf(config.getString("Config.animation1_sound"));
							anim.animacionPrimerTipo(jugador,key,sound,messages);
						}else if(animacion.equals("2")) {//Animacion 2
							Sound sound = Sound.valueOf(config.getString("Config.animation2_sound"));
							Sound sound2 = Sound.valueOf(config.getString("Config.animation2_sound2"));
							Sound sound3 = Sound.valueOf(config.getString("Config.animation2_sound3"));
							int cantidadRewards = Integer.valueOf(config.getString("Config.Rewards."+key+".prizes_to_win"));
							anim.animacionSegundoTipo(jugador,key,sound,sound2,sound3,messages,cantidadRewards);
						}else {
							// An animation type other than "1" or "2" gives nothing, so the reward is kept.
							plugin.removerJugadorEnAnimacion(jugador.getName());
							jugador.closeInventory();
							return;
						}
					}else {
						//Global
						String id = plugin.getIDSiguiente();
						List<String> enabled_worlds = config.getStringList("Config.enabled-worlds");
						for(Player player : Bukkit.getOnlinePlayers()) {
							World world = player.getWorld();
							if(enabled_worlds.contains(world.getName())) {
								List<String> mensaje = messages.getStringList("Messages.useItemRewardGlobalMessage");
								for(int c=0;c<mensaje.size();c++) {
									mensaje.set(c, ChatColor.translateAlternateColorCodes('&',mensaje.get(c).replace("%player%", jugador.getName()).replace("%name%", nombreKey)));
									FancyMessage fm = new FancyMessage(ChatColor.translateAlternateColorCodes('&', mensaje.get(c)));
									fm.command("/irget "+key+" "+id);
									fm.send(player);
								}
								// Played once per receiving player, at volume 10 and pitch 1.
								player.playSound(player.getLocation(), Sound.valueOf(config.getString("Config.global_reward_sound")), 10, 1);
							}
						}
						jugador.closeInventory();
					}					
				}else {
					// Only the matching key falls through to the decrement below; every other key
					// skips to the next one.
					continue;
				}
				
				
				// Lowers the count by one: "vip;2" becomes "vip;1", while "vip;1" is removed from
				// the list. The unknown-animation branch returns before this, so that reward is
				// kept.
				FileConfiguration players = plugin.getPlayers();
				List<String> lista = players.getStringList("Players."+jugador.getUniqueId()+".rewards");
				for(int i=0;i<lista.size();i++) {
					String[] separados = lista.get(i).split(";");
					if(separados[0].equals(key)) {
						Integer cantidad = Integer.valueOf(separados[1]) - 1;
						if(cantidad == 0) {			
							lista.remove(i);
						}else {					
							lista.set(i, key+";"+cantidad);
						}					
						break;
					}
					
				}	
				
				players.set("Players."+jugador.getUniqueId()+".rewards", lista);			
				return;
			}
		}
	}
	
	
	
}
