package dralatro.ir.events;

import dralatro.ir.ItemRewards;
import dralatro.ir.otros.Utilidades;

import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Animations of the private rewards, played in the inventory registered with
 * agregarJugadorEnAnimacion, and the listener that keeps their items in place.
 */
public class Animacion implements Listener{
	
	private ItemRewards plugin;
	public Animacion(ItemRewards plugin) {
		this.plugin = plugin;
	}
	
	// One slot rolls through the prizes; the last one shown is given.
	public void animacionPrimerTipo(Player jugador, String key, Sound sound, FileConfiguration messages){
		this.animar(jugador, key, new int[] {22}, sound, sound, sound, messages, 1);
	}
	
	// A row rolls through the prizes, then the prizes are given one by one.
	public void animacionSegundoTipo(Player jugador, String key, Sound sound, Sound sound2, Sound sound3, FileConfiguration messages, int prizes){
		this.animar(jugador, key, new int[] {19,20,21,22,23,24,25}, sound, sound2, sound3, messages, prizes);
	}
	
	private void animar(final Player jugador, final String key, final int[] casillas, final Sound sonido, final Sound sonidoPremio, final Sound sonidoFinal, final FileConfiguration messages, final int premios){
		final Inventory inv = plugin.getInventarioEnAnimacion(jugador.getName());
		final Utilidades utilidades = new Utilidades();
		new BukkitRunnable() {
			int paso = 0;
			@Override
			public void run() {
				// A player who quit was untracked by Salir: the animation stops there.
				if(!plugin.jugadorEstaEnAnimacion(jugador.getName())) {
					this.cancel();
					return;
				}
				if(paso < 20) {
					for(int casilla : casillas) {
						inv.setItem(casilla, utilidades.premioAlAzar(plugin.getConfig(), key));
					}
					jugador.playSound(jugador.getLocation(), sonido, 10, 1);
				}else if(paso < 20+premios) {
					ItemStack premio = utilidades.darPremio(jugador, plugin.getConfig(), messages, key);
					inv.setItem(casillas[(paso-20) % casillas.length], premio);
					jugador.playSound(jugador.getLocation(), sonidoPremio, 10, 1);
				}else {
					jugador.playSound(jugador.getLocation(), sonidoFinal, 10, 1);
					plugin.removerJugadorEnAnimacion(jugador.getName());
					jugador.closeInventory();
					this.cancel();
				}
				paso++;
			}
		}.runTaskTimer(plugin, 0, 2);
	}
	
	@EventHandler
	public void clickAnimacion(InventoryClickEvent event){
		Inventory inv = plugin.getInventarioEnAnimacion(event.getWhoClicked().getName());
		if(inv != null && inv.equals(event.getView().getTopInventory())) {
			event.setCancelled(true);
		}
	}
	
}
