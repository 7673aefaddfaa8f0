/*
 * On quit, drops the player's name from the plugin's animation tracking, so that later checks of
 * jugadorEstaEnAnimacion no longer report the departed player.
 */
package dralatro.ir.events;

import dralatro.ir.ItemRewards;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Salir implements Listener{
	
	private ItemRewards plugin;
	public Salir(ItemRewards plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void alSalir(PlayerQuitEvent event){
		Player jugador = event.getPlayer();
		if(plugin.jugadorEstaEnAnimacion(jugador.getName())){
			plugin.removerJugadorEnAnimacion(jugador.getName());
		}
	}
	
}
