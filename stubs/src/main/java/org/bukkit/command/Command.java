package org.bukkit.command;

/** Stand-in, not Bukkit's code: a command, known by its name. */
public abstract class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
