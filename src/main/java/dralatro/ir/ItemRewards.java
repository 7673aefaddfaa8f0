package dralatro.ir;

import dralatro.ir.comandos.ComandoPrincipal;
import dralatro.ir.comandos.ComandoReclamar;
import dralatro.ir.events.Animacion;
import dralatro.ir.events.Inventario;
import dralatro.ir.events.Salir;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class: loads the files, takes Vault's economy, registers the listeners and commands, and
 * keeps the players in an animation and the ids of the global rewards used.
 */
public class ItemRewards extends JavaPlugin{
	
	private FileConfiguration messages;
	private FileConfiguration players;
	private Economy economy;
	// Player name -> the inventory their animation runs in.
	private Map<String,Inventory> jugadoresEnAnimacion = new HashMap<String,Inventory>();
	// Global reward id -> UUIDs of the players who claimed a prize with it.
	private Map<String,List<String>> reclamosPorID = new HashMap<String,List<String>>();
	private int ultimoID = 0;
	
	@Override
	public void onEnable(){
		saveDefaultConfig();
		File archivoMessages = new File(getDataFolder(), "messages.yml");
		if(!archivoMessages.exists()) {
			saveResource("messages.yml", false);
		}
		messages = YamlConfiguration.loadConfiguration(archivoMessages);
		// Saved at once, so players.yml exists from the first start.
		players = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "players.yml"));
		guardarPlayers();
		
		economy = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
		
		getServer().getPluginManager().registerEvents(new Inventario(this), this);
		getServer().getPluginManager().registerEvents(new Salir(this), this);
		getServer().getPluginManager().registerEvents(new Animacion(this), this);
		getCommand("itemrewards").setExecutor(new ComandoPrincipal(this));
		getCommand("irget").setExecutor(new ComandoReclamar(this));
	}
	
	@Override
	public void onDisable(){
		guardarPlayers();
	}
	
	private void guardarPlayers(){
		try {
			players.save(new File(getDataFolder(), "players.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public FileConfiguration getMessages(){
		return messages;
	}
	
	public FileConfiguration getPlayers(){
		return players;
	}
	
	public Economy getEconomy(){
		return economy;
	}
	
	public void agregarJugadorEnAnimacion(String jugador, Inventory inv){
		jugadoresEnAnimacion.put(jugador, inv);
	}
	
	public boolean jugadorEstaEnAnimacion(String jugador){
		return jugadoresEnAnimacion.containsKey(jugador);
	}
	
	public void removerJugadorEnAnimacion(String jugador){
		jugadoresEnAnimacion.remove(jugador);
	}
	
	public Inventory getInventarioEnAnimacion(String jugador){
		return jugadoresEnAnimacion.get(jugador);
	}
	
	// Each global use gets a new id; the ids live until the server stops.
	public String getIDSiguiente(){
		ultimoID++;
		String id = ultimoID+"";
		reclamosPorID.put(id, new ArrayList<String>());
		return id;
	}
	
	// Null for an id that was never handed out.
	public List<String> getReclamos(String id){
		return reclamosPorID.get(id);
	}
	
}
