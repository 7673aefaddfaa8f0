package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * Stand-in, not CraftBukkit's code: a console server that runs one plug-in, with an economy behind
 * Vault's interface. Its package gives the plug-in the version name v1_8_R3. README.md lists the
 * console lines.
 */
public class CraftServer implements Server, PluginManager, ServicesManager {
	/** Where the console and what reaches players is printed. */
	public PrintStream out = System.out;
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Task> tasks = new ArrayList<Task>();
	private final Map<String, Double> balances = new HashMap<String, Double>();
	private JavaPlugin plugin;
	private long tick;

	private final Economy economy = new Economy() {
		@Override
		public double getBalance(OfflinePlayer player) {
			Double balance = balances.get(player.getName());
			return balance == null ? 0 : balance;
		}

		@Override
		public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
			return depositPlayer(player, -amount);
		}

		@Override
		public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
			balances.put(player.getName(), getBalance(player) + amount);
			return new EconomyResponse(amount, getBalance(player));
		}
	};

	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			out.println("[console] " + ChatColor.stripColor(message));
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	/** java -jar server.jar plugin.jar: runs the plug-in, with plugins/ as the plug-ins' folder. */
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer();
		URL jar = new File(args[0]).toURI().toURL();
		server.load(new URLClassLoader(new URL[] {jar}, CraftServer.class.getClassLoader()), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.run(line);
		}
		server.stop();
	}

	/** Loads the plug-in whose plugin.yml the loader finds, with its data folder in the given folder. */
	public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
		Bukkit.setServer(this);
		FileConfiguration description = new FileConfiguration();
		description.load(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		// A plugin.yml with no commands section throws here, though Bukkit loads such plug-ins.
		for (String name : description.getConfigurationSection("commands").getKeys(false)) {
			commands.put(name, new PluginCommand(name));
		}
		String name = description.getString("name");
		plugin = (JavaPlugin) Class.forName(description.getString("main"), true, loader).newInstance();
		plugin.init(this, name, new File(pluginsFolder, name), loader);
		plugin.onEnable();
		out.println("Enabled " + name + " " + description.getString("version"));
		return plugin;
	}

	public void stop() {
		plugin.onDisable();
		out.println("Disabled " + plugin.getName());
	}

	/** Runs one console line. */
	public void run(String line) {
		String[] words = line.trim().split(" +");
		CraftPlayer player = words.length > 1 ? players.get(words[1]) : null;
		try {
			switch (words[0]) {
			case "":
				break;
			case "join":
				player = new CraftPlayer(this, words[1], words.length > 2 ? words[2] : "world");
				players.put(words[1], player);
				out.println(words[1] + " joined " + player.getWorld().getName());
				break;
			case "quit":
				callEvent(new PlayerQuitEvent(player));
				players.remove(words[1]);
				out.println(words[1] + " left");
				break;
			case "perm":
				player.addPermission(words[2]);
				break;
			case "money":
				out.println(words[1] + " has " + economy.depositPlayer(player, Double.parseDouble(words[2])).balance);
				break;
			case "give":
				String[] id = words[2].split(":");
				int amount = words.length > 3 ? Integer.parseInt(words[3]) : 1;
				player.getInventory().addItem(new ItemStack(Material.valueOf(id[0]), amount, id.length > 1 ? Short.parseShort(id[1]) : 0));
				break;
			case "as":
				dispatch(player, line.trim().split(" +", 3)[2]);
				break;
			case "click":
				player.click(Integer.parseInt(words[2]));
				break;
			case "close":
				player.closeInventory();
				break;
			case "show":
				InventoryView view = player.getOpenInventory();
				out.println(words[1] + (view == null ? " has no menu open" : " sees '" + ChatColor.stripColor(view.getTitle()) + "'"));
				print(view == null ? null : view.getTopInventory());
				break;
			case "inv":
				out.println(words[1] + "'s inventory");
				print(player.getInventory());
				break;
			case "wait":
				// Ticks pass only here, one per count; between console lines time stands still,
				// unlike a server that ticks on its own twenty times a second.
				for (long i = Long.parseLong(words[1]); i > 0; i--) {
					tick();
				}
				break;
			default:
				dispatch(console, line.trim());
			}
		} catch (RuntimeException e) {
			e.printStackTrace(out);
		}
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.replaceFirst("^/", "").split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			// A command without an executor throws here, where Bukkit's falls back to the plug-in;
			// a false result is ignored and no plugin.yml permission is tested, where Bukkit sends
			// the usage text and checks it.
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private void print(Inventory inventory) {
		for (int i = 0; inventory != null && i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) {
				out.println("  " + i + ": " + describe(inventory.getItem(i)));
			}
		}
	}

	/** Material, data and amount, then the name, lore and NBT tag where the item has them. */
	public static String describe(ItemStack item) {
		String text = item.getType() + ":" + item.getDurability() + " x" + item.getAmount();
		ItemMeta meta = item.getItemMeta();
		if (meta.hasDisplayName()) {
			text += " '" + ChatColor.stripColor(meta.getDisplayName()) + "'";
		}
		if (meta.hasLore()) {
			text += " " + ChatColor.stripColor(meta.getLore().toString());
		}
		return item.tag == null ? text : text + " " + item.tag;
	}

	/**
	 * Handlers run in the order their listeners were registered, with no priorities or cancel
	 * filtering, where Bukkit orders them by EventPriority.
	 */
	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace(out);
					}
				}
			}
		}
	}

	public BukkitTask schedule(Runnable runnable, long delay, long period) {
		// Any period below one repeats each tick here, while Bukkit runs a task with a negative
		// period only once.
		Task task = new Task(runnable, tick + Math.max(delay, 1), Math.max(period, 1));
		tasks.add(task);
		return task;
	}

	private void tick() {
		tick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.cancelled) {
				tasks.remove(task);
			} else if (task.next <= tick) {
				task.next += task.period;
				task.runnable.run();
			}
		}
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped and any size taken, where CraftBukkit keeps the holder and rejects
		// a size that is not a multiple of nine.
		return new CraftInventory(size, title);
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	/** Vault's economy is registered, as an economy plug-in would register it. */
	@Override
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service == Economy.class ? new RegisteredServiceProvider<T>(service.cast(economy)) : null;
	}

	private static class Task implements BukkitTask {
		private final Runnable runnable;
		private final long period;
		private long next;
		private boolean cancelled;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}
}
