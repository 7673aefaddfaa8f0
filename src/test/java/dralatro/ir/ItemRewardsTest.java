/*
 * Before each test, starts a fresh server and plug-in in a temporary folder and captures
 * everything printed in salida, then drives players through text lines. consola clears the capture
 * first, so each result holds only that call's output. comprar funds a player and clicks through
 * the buy menu, and usar opens the use menu and clicks a reward.
 */
package dralatro.ir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test runs the plug-in on the stand-in server, loaded from plugin.yml, and plays console
 * lines as in README.md.
 */
class ItemRewardsTest {

	/**
	 * JUnit gives each test a new empty folder, so config and player files never carry over
	 * between tests.
	 */
	@TempDir
	File carpeta;
	private final ByteArrayOutputStream salida = new ByteArrayOutputStream();
	private CraftServer servidor;
	private ItemRewards plugin;

	@BeforeEach
	void arrancar() throws Exception {
		servidor = new CraftServer();
		// Autoflush is on, so each printed line reaches salida at once.
		servidor.out = new PrintStream(salida, true, "UTF-8");
		// load returns the enabled plug-in, so tests can call its methods and change its config
		// directly.
		plugin = (ItemRewards) servidor.load(getClass().getClassLoader(), carpeta);
	}

	private String consola(String... lineas) throws Exception {
		salida.reset();
		for (String linea : lineas) {
			servidor.run(linea);
		}
		return salida.toString("UTF-8");
	}

	// The player buys the reward of that slot of the buy menu, with money enough for it.
	private String comprar(String jugador, int casilla) throws Exception {
		// The money line adds to the balance rather than setting it: two basic purchases at 100
		// leave 900, then 1800.
		return consola("money " + jugador + " 1000", "as " + jugador + " itemrewards", "click " + jugador + " 11", "click " + jugador + " " + casilla);
	}

	private String usar(String jugador, int casilla) throws Exception {
		return consola("as " + jugador + " itemrewards use", "click " + jugador + " " + casilla);
	}

	private static int contar(String texto, String parte) {
		// The -1 limit keeps trailing empty pieces, so a match at the very end counts: "a x x"
		// split on "x" gives three pieces, count 2; quote makes brackets and dots literal.
		return texto.split(java.util.regex.Pattern.quote(parte), -1).length - 1;
	}

	/**
	 * Returns the rest of the first trimmed line that starts with inicio, or null when none does;
	 * "0: " reads slot 0's item text.
	 */
	private static String linea(String texto, String inicio) {
		for (String linea : texto.split("\n")) {
			if (linea.trim().startsWith(inicio)) {
				return linea.trim().substring(inicio.length());
			}
		}
		return null;
	}

	@Test
	void arranqueEscribeLosArchivos() {
		File datos = new File(carpeta, "ItemRewards");
		assertTrue(new File(datos, "config.yml").isFile());
		assertTrue(new File(datos, "messages.yml").isFile());
		assertTrue(new File(datos, "players.yml").isFile());
	}

	@Test
	void comandoAbreElMenuPrincipal() throws Exception {
		// The bare itemrewards line runs from the console, which checks the onlyPlayers reply.
		String texto = consola("join A", "as A itemrewards", "show A", "itemrewards");
		assertTrue(texto.contains("A sees 'Item Rewards'"));
		assertTrue(texto.contains("11: INK_SACK:10 x1 'Buy item rewards'"));
		assertTrue(texto.contains("15: CHEST:0 x1 'Use item rewards'"));
		assertTrue(texto.contains("[console] [ItemRewards] Only players can use this command."));
	}

	@Test
	void clicsDelMenuPrincipalAbrenMenusYNoSacanNada() throws Exception {
		consola("join A", "as A itemrewards");
		// Clicks on empty or decorative slots must neither take an item nor throw, and slot 0
		// staying empty shows nothing moved into the player's inventory.
		String texto = consola("click A 11", "click A 0", "click A 20");
		assertTrue(texto.contains("opens menu 'Buy Item Rewards'"));
		consola("as A itemrewards");
		texto += consola("click A 15", "click A 30", "inv A");
		assertTrue(texto.contains("opens menu 'Your Item Rewards'"));
		assertFalse(texto.contains("takes"));
		assertFalse(texto.contains("Exception"));
		assertEquals(null, linea(texto, "0: "));
	}

	@Test
	void comprarCobraYSumaLaRecompensa() throws Exception {
		consola("join A");
		assertTrue(comprar("A", 10).contains("You bought ✮ Basic Reward for 100.0."));
		comprar("A", 10);
		String texto = consola("money A 0", "as A itemrewards use", "show A");
		assertTrue(texto.contains("A has 1800.0"));
		// Two purchases of one reward stack into one icon with Amount 2.
		assertEquals("ENDER_CHEST:0 x2 '✮ Basic Reward' [Type: Private, Prizes: 1, Amount: 2]", linea(texto, "0: "));
	}

	@Test
	void comprarSinDineroOSinPermisoNoCobra() throws Exception {
		// The first buy fails on money (50 < 100) and the second on permission for slot 11;
		// neither charges, so 50 + 1000 + 0 = 1050.
		String texto = consola("join A", "money A 50", "as A itemrewards", "click A 11", "click A 10", "money A 1000", "click A 11", "money A 0");
		assertTrue(texto.contains("You don't have enough money."));
		assertTrue(texto.contains("You don't have permission to buy this reward."));
		assertTrue(texto.contains("A has 1050.0"));
		assertTrue(consola("as A itemrewards use", "show A").contains("22: BARRIER:0 x1 'You have no item rewards'"));
	}

	@Test
	void menuUsarLlevaAtrasSoloDesdeElMenuPrincipal() throws Exception {
		consola("join A");
		comprar("A", 12);
		// Slot 12 is the global party reward; the back arrow in slot 45 appears only when the use
		// menu is reached from the main menu.
		assertEquals(null, linea(consola("as A itemrewards use", "show A"), "45: "));
		String texto = consola("as A itemrewards", "click A 15", "show A");
		assertEquals("ENDER_CHEST:0 x1 '✮ Party Reward' [Type: Global, Prizes: 5, Amount: 1]", linea(texto, "0: "));
		assertEquals("ARROW:0 x1 'Back'", linea(texto, "45: "));
	}

	@Test
	void animacionUnoDaUnPremioYGastaLaRecompensa() throws Exception {
		consola("join A");
		comprar("A", 10);
		comprar("A", 10);
		assertTrue(usar("A", 0).contains("opens menu 'Opening your reward...'"));
		assertTrue(plugin.jugadorEstaEnAnimacion("A"));
		// Runs fire every 2 ticks from tick 0: 20 rolling steps, one prize step and the closing
		// step end at tick 42, inside the 60 waited.
		String texto = consola("wait 60", "inv A");
		assertEquals(1, contar(texto, "You won"));
		assertTrue(texto.contains("sound CLICK"));
		assertTrue(texto.contains("closes the menu"));
		// Basic draws one of two items, so either may be in slot 0.
		assertTrue(linea(texto, "0: ").matches("(DIAMOND:0 x5|GOLD_INGOT:0 x16) .*"));
		assertFalse(plugin.jugadorEstaEnAnimacion("A"));
		// Only one of the two bought rewards is spent, leaving Amount 1.
		assertTrue(consola("as A itemrewards use", "show A").contains("Amount: 1]"));
	}

	@Test
	void animacionDosDaLosPremiosDeLaRecompensa() throws Exception {
		consola("join A", "perm A itemrewards.epic");
		comprar("A", 11);
		usar("A", 0);
		// With three prizes, the prize steps run at ticks 40, 42 and 44 and the close at 46, well
		// inside 80.
		String texto = consola("wait 80", "inv A");
		assertEquals(3, contar(texto, "You won"));
		assertTrue(texto.contains("sound CLICK"));
		assertTrue(texto.contains("sound NOTE_PLING"));
		assertTrue(texto.contains("sound LEVEL_UP"));
		assertTrue(linea(texto, "2: ") != null);
	}

	@Test
	void recompensaGlobalSeReclamaConSuLinea() throws Exception {
		// C joins world_nether, and the test expects no line at all for C.
		consola("join A", "join B", "join C world_nether");
		comprar("A", 12);
		String texto = usar("A", 0);
		// The id is 1 because this is the first getIDSiguiente call since the server started.
		assertTrue(texto.contains("[A] A opened ✮ Party Reward!  (click: /irget party 1)"));
		assertTrue(texto.contains("[B] A opened ✮ Party Reward!  (click: /irget party 1)"));
		assertTrue(texto.contains("[B] sound NOTE_PLING"));
		assertFalse(texto.contains("[C]"));
		String reclamo = linea(texto, "[B] Click here to claim a prize!  (click: ");
		// The captured text ends in ')', which is cut off to leave /irget party 1.
		texto = consola("as B " + reclamo.substring(0, reclamo.length() - 1), "inv B");
		assertTrue(texto.contains("[B] [ItemRewards] You won"));
		assertTrue(linea(texto, "0: ") != null);
		// A's only party reward is spent, so the use menu shows the empty barrier.
		assertTrue(consola("as A itemrewards use", "show A").contains("22: BARRIER"));
	}

	@Test
	void irgetRechazaLoQueNoCorresponde() throws Exception {
		// With prizes_to_win lowered to 1 in memory, the second distinct claimer gets
		// noPrizesLeft.
		plugin.getConfig().set("Config.Rewards.party.prizes_to_win", 1);
		consola("join A", "join B");
		comprar("A", 12);
		usar("A", 0);
		// A wins, A repeats (already claimed) and B finds none left. Then id 2, which was never
		// given, the unknown key and the missing id each give There is no such prize.
		String texto = consola("as A /irget party 1", "as A /irget party 1", "as B /irget party 1", "as B /irget party 2", "as B /irget nothing 1", "as B /irget party", "inv B");
		assertEquals(1, contar(texto, "You won"));
		assertEquals(1, contar(texto, "You already claimed this prize."));
		assertEquals(1, contar(texto, "All these prizes were claimed."));
		assertEquals(3, contar(texto, "There is no such prize."));
		assertEquals(null, linea(texto, "0: "));
	}

	@Test
	void clicEnLaAnimacionNoSacaNada() throws Exception {
		consola("join A");
		comprar("A", 10);
		usar("A", 0);
		// At tick 10 the animation is still rolling; the click is cancelled, so slot 22 keeps its
		// item.
		String texto = consola("wait 10", "click A 22", "show A");
		assertFalse(texto.contains("takes"));
		assertTrue(linea(texto, "22: ") != null);
	}

	@Test
	void salirDetieneLaAnimacion() throws Exception {
		consola("join A");
		comprar("A", 10);
		usar("A", 0);
		// Quitting at tick 4 must stop the task before any prize step.
		consola("wait 4", "quit A");
		assertFalse(plugin.jugadorEstaEnAnimacion("A"));
		assertFalse(consola("wait 60").contains("You won"));
	}

	@Test
	void recompensasSeGuardanAlPararYSeLeenAlArrancar() throws Exception {
		consola("join A");
		comprar("A", 10);
		// stop runs onDisable, which saves players.yml, and arrancar starts a new server over the
		// same folder.
		servidor.stop();
		arrancar();
		String texto = consola("join A", "as A itemrewards use", "show A");
		assertEquals("ENDER_CHEST:0 x1 '✮ Basic Reward' [Type: Private, Prizes: 1, Amount: 1]", linea(texto, "0: "));
	}

	@Test
	void premioLlevaSusEtiquetasNbt() throws Exception {
		// With sword as the only possible item, the prize's NBT can be checked exactly.
		plugin.getConfig().set("Config.Rewards.basic.items", Arrays.asList("sword"));
		consola("join A");
		comprar("A", 10);
		usar("A", 0);
		String premio = linea(consola("wait 60", "inv A"), "0: ");
		assertTrue(premio.startsWith("DIAMOND_SWORD:0 x1 'Sharp Sword' {"));
		// The server class sits in a v1_8_R3 package, so getVersion returns helpers and the
		// attribute and Unbreakable tags are written.
		assertTrue(premio.contains("AttributeModifiers=[{AttributeName=generic.attackDamage, Name=Damage, Amount=10.0, Operation=0, UUIDLeast=1, UUIDMost=2, Slot=mainhand}]"));
		assertTrue(premio.contains("Unbreakable=1"));
	}

	@Test
	void additemGuardaElItemYSusEtiquetas() throws Exception {
		plugin.getConfig().set("Config.Rewards.basic.items", Arrays.asList("head"));
		consola("join A", "perm A itemrewards.admin");
		comprar("A", 10);
		usar("A", 0);
		consola("wait 60");
		// The head prize lands in slot 0, the held slot, so additem saves it.
		assertTrue(consola("as A itemrewards additem copy").contains("Item saved as copy."));
		YamlConfiguration guardada = YamlConfiguration.loadConfiguration(new File(carpeta, "ItemRewards/config.yml"));
		// Durability 3 is written as the data value, giving SKULL_ITEM:3.
		assertEquals("SKULL_ITEM:3", guardada.getString("Config.Items.copy.id"));
		assertEquals("MHF_Chest", guardada.getString("Config.Items.copy.skull-owner"));

		plugin.getConfig().set("Config.Rewards.basic.items", Arrays.asList("copy"));
		comprar("A", 10);
		usar("A", 0);
		String texto = consola("wait 60", "inv A");
		assertTrue(linea(texto, "0: ").endsWith("{SkullOwner={Name=MHF_Chest}}"));
		// Slots 0 and 1 showing the same text means the item rebuilt from config matches the
		// original.
		assertEquals(linea(texto, "0: "), linea(texto, "1: "));
	}

	@Test
	void additemRechazaSinPermisoSinKeyYConLaManoVacia() throws Exception {
		// The refusals come in order: no permission, then no key, then an empty hand; none of them
		// writes the key.
		String texto = consola("join A", "as A itemrewards additem copy", "perm A itemrewards.admin", "as A itemrewards additem", "as A itemrewards additem copy");
		assertTrue(texto.contains("You don't have permission."));
		assertTrue(texto.contains("Use /itemrewards additem <key>"));
		assertTrue(texto.contains("Hold the item you want to save."));
		assertFalse(plugin.getConfig().contains("Config.Items.copy"));
	}
}
