/*
 * Sends one chat line whose text may hold legacy colour codes. Every component carries the same
 * run-command click, so a click anywhere on the line runs the command.
 */
package dralatro.ir.libs;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

/**
 * A chat line that runs a command when it is clicked.
 */
public class FancyMessage {
	
	private String texto;
	private String comando;
	public FancyMessage(String texto) {
		this.texto = texto;
	}
	
	public FancyMessage command(String comando){
		this.comando = comando;
		return this;
	}
	
	public void send(Player jugador){
		BaseComponent[] partes = TextComponent.fromLegacyText(texto);
		for(BaseComponent parte : partes) {
			parte.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, comando));
		}
		jugador.spigot().sendMessage(partes);
	}
	
}
