package ir.dralatro.versiones;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

/**
 * The item NBT helpers, one class for each server version that has them.
 */
public interface Version {
	
	public boolean getUnbreakable(ItemStack item);
	
	public ItemStack setUnbreakable(ItemStack item);
	
	public ItemStack setSkull(ItemStack is,String key,FileConfiguration configFile);
	
	public ItemStack setAttributes(ItemStack is,String key,FileConfiguration configFile);
	
	public void guardarAttributes(ItemStack is,String key,FileConfiguration configFile);
	
	public void guardarSkull(ItemStack is,String key,FileConfiguration configFile,String nombreJugador);
	
}
