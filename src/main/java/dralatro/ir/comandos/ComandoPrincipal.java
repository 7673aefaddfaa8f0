/*
 * Answers players only and builds a fresh Inventario on each call to open the menus. For additem
 * it checks permission first, then the key, then the hand, so a player without permission is
 * refused even with no key or an empty hand.
 */
package dralatro.ir.comandos;

import dralatro.ir.ItemRewards;
import dralatro.ir.events.Inventario;
import dralatro.ir.otros.Utilidades;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * /itemrewards opens the main menu, /itemrewards use the use menu, and /itemrewards additem <key>
 * saves the item in hand as the prize Config.Items.<key>.
 */
public class ComandoPrincipal implements CommandExecutor{
	
	private ItemRewards plugin;
	public ComandoPrincipal(ItemRewards plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		FileConfiguration messages = plugin.getMessages();
		// The space is joined to the prefix before colour codes are translated, and the prefix is
		// put ahead of every reply; a missing Messages.prefix prints as null.
		String prefijo = ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.prefix")+" ");
		if(!(sender instanceof Player)) {
			sender.sendMessage(prefijo+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.onlyPlayers")));
			return true;
		}
		Player jugador = (Player) sender;
		Inventario inventario = new Inventario(plugin);
		// Any other first argument, like no argument at all, falls through to the main menu.
		if(args.length > 0 && args[0].equalsIgnoreCase("use")) {
			// Opened by command, the use menu has no way back to the main menu.
			inventario.crearInventarioUsar(jugador, false);
		}else if(args.length > 0 && args[0].equalsIgnoreCase("additem")) {
			ItemStack item = jugador.getItemInHand();
			if(!jugador.hasPermission("itemrewards.admin")) {
				jugador.sendMessage(prefijo+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noPermission")));
			}else if(args.length < 2) {
				jugador.sendMessage(prefijo+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.additemUsage")));
			}else if(item == null || item.getType() == Material.AIR) {
				jugador.sendMessage(prefijo+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.emptyHand")));
			}else {
				// guardarItem clears the key before writing, so a prize already under that key is
				// replaced, not merged; saveConfig then writes it to config.yml.
				new Utilidades().guardarItem(item, args[1], plugin.getConfig(), jugador.getName());
				plugin.saveConfig();
				// The key goes in as typed, so additem copy replies Item saved as copy.
				jugador.sendMessage(prefijo+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.itemSaved").replace("%key%", args[1])));
			}
		}else {
			inventario.crearInventario(jugador);
		}
		// Always true, so the server never prints the command's usage line.
		return true;
	}
	
}
