package org.bukkit.event;

/** Stand-in, not Bukkit's code: something that happens on the server. */
public abstract class Event {
}
