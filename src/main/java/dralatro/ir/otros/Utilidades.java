package dralatro.ir.otros;

import ir.dralatro.versiones.V1_8_R1;
import ir.dralatro.versiones.V1_8_R2;
import ir.dralatro.versiones.V1_8_R3;
import ir.dralatro.versiones.Version;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the menu icons and the prizes from the config.
 */
public class Utilidades {
	
	// The value at path is MATERIAL or MATERIAL:data. Null when there is none or the material is
	// unknown.
	public ItemStack crearItem(FileConfiguration config, String path){
		String id = config.getString(path);
		if(id == null) {
			return null;
		}
		String[] separados = id.split(":");
		Material material = Material.getMaterial(separados[0]);
		if(material == null) {
			return null;
		}
		short data = 0;
		if(separados.length > 1) {
			data = Short.valueOf(separados[1]);
		}
		return new ItemStack(material,1,data);
	}
	
	// Builds the prize Config.Items.<key>: id, amount, name and lore, and on a 1.8 server the
	// skull, attributes and unbreakable tags.
	public ItemStack crearPremio(FileConfiguration config, String key){
		String path = "Config.Items."+key;
		ItemStack item = crearItem(config, path+".id");
		if(item == null) {
			return null;
		}
		if(config.contains(path+".amount")) {
			item.setAmount(config.getInt(path+".amount"));
		}
		ItemMeta meta = item.getItemMeta();
		if(config.contains(path+".name")) {
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString(path+".name")));
		}
		List<String> lore = config.getStringList(path+".lore");
		for(int i=0;i<lore.size();i++) {
			lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)));
		}
		meta.setLore(lore);
		item.setItemMeta(meta);
		
		Version version = this.getVersion();
		if(version != null) {
			if(config.contains(path+".skull-texture") || config.contains(path+".skull-id") || config.contains(path+".skull-owner")) {
				item = version.setSkull(item, key, config);
			}
			if(config.contains(path+".attributes")) {
				item = version.setAttributes(item, key, config);
			}
			if(config.getBoolean(path+".unbreakable")) {
				item = version.setUnbreakable(item);
			}
		}
		return item;
	}
	
	// Saves the item to Config.Items.<key>, replacing what the key held, in the form crearPremio
	// reads.
	public void guardarItem(ItemStack item, String key, FileConfiguration config, String nombreJugador){
		String path = "Config.Items."+key;
		config.set(path, null);
		config.set(path+".id", item.getType().name()+":"+item.getDurability());
		config.set(path+".amount", item.getAmount());
		ItemMeta meta = item.getItemMeta();
		if(meta.hasDisplayName()) {
			config.set(path+".name", meta.getDisplayName());
		}
		if(meta.hasLore()) {
			config.set(path+".lore", meta.getLore());
		}
		Version version = this.getVersion();
		if(version != null) {
			config.set(path+".unbreakable", version.getUnbreakable(item));
			version.guardarSkull(item, key, config, nombreJugador);
			version.guardarAttributes(item, key, config);
		}
	}
	
	// The NBT helpers of this server's version, read from the server class's package name
	// (org.bukkit.craftbukkit.v1_8_R3); null on the versions that have none.
	private Version getVersion(){
		String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
		if(version.equals("v1_8_R1")) {
			return new V1_8_R1();
		}else if(version.equals("v1_8_R2")) {
			return new V1_8_R2();
		}else if(version.equals("v1_8_R3")) {
			return new V1_8_R3();
		}
		return null;
	}
	
	// One of the items of the reward Config.Rewards.<key>, at random.
	public ItemStack premioAlAzar(FileConfiguration config, String key){
		List<String> items = config.getStringList("Config.Rewards."+key+".items");
		return crearPremio(config, items.get(new Random().nextInt(items.size())));
	}
	
	// Gives the player a random prize of the reward and tells them what it is.
	public ItemStack darPremio(Player jugador, FileConfiguration config, FileConfiguration messages, String key){
		ItemStack premio = premioAlAzar(config, key);
		jugador.getInventory().addItem(premio);
		String nombre = premio.getType().name();
		if(premio.getItemMeta().hasDisplayName()) {
			nombre = premio.getItemMeta().getDisplayName();
		}
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.prefix")+" "+messages.getString("Messages.prizeWon").replace("%prize%", nombre)));
		return premio;
	}
	
}
