/*
 * Claims a prize of a global reward. The key must be in Config.Rewards and the id one that
 * getIDSiguiente handed out; then the player's UUID must not be in that id's list, and the list
 * must be shorter than prizes_to_win. The UUID is added before the prize is given, and the list
 * lives only in memory.
 */
package dralatro.ir.comandos;

import dralatro.ir.ItemRewards;
import dralatro.ir.otros.Utilidades;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * /irget <key> <id>: the command of the clickable line of a global reward. Each player gets one
 * prize per id, and an id gives at most prizes_to_win prizes.
 */
public class ComandoReclamar implements CommandExecutor{
	
	private ItemRewards plugin;
	public ComandoReclamar(ItemRewards plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		FileConfiguration messages = plugin.getMessages();
		FileConfiguration config = plugin.getConfig();
		String prefijo = ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.prefix")+" ");
		if(!(sender instanceof Player)) {
			sender.sendMessage(prefijo+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.onlyPlayers")));
			return true;
		}
		Player jugador = (Player) sender;
		List<String> reclamos = null;
		// A wrong argument count, an unknown key and an unknown id all leave the list null and get
		// the same invalidPrize reply.
		if(args.length == 2 && config.contains("Config.Rewards."+args[0])) {
			reclamos = plugin.getReclamos(args[1]);
		}
		if(reclamos == null) {
			jugador.sendMessage(prefijo+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.invalidPrize")));
			return true;
		}
		if(reclamos.contains(jugador.getUniqueId().toString())) {
			jugador.sendMessage(prefijo+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.prizeAlreadyClaimed")));
			return true;
		}
		// prizes_to_win is read as a string and parsed; with 5, claims stop once five UUIDs are
		// listed.
		int cantidadRewards = Integer.valueOf(config.getString("Config.Rewards."+args[0]+".prizes_to_win"));
		if(reclamos.size() >= cantidadRewards) {
			jugador.sendMessage(prefijo+ChatColor.translateAlternateColorCodes('&',messages.getString("Messages.noPrizesLeft")));
			return true;
		}
		reclamos.add(jugador.getUniqueId().toString());
		new Utilidades().darPremio(jugador, config, messages, args[0]);
		return true;
	}
	
}
