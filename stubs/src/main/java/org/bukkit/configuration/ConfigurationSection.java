package org.bukkit.configuration;

import java.util.Set;

/** Stand-in, not Bukkit's code: a section of a configuration. */
public interface ConfigurationSection {
	/** The keys directly below this section; deep keys are not listed by this stand-in. */
	Set<String> getKeys(boolean deep);
}
