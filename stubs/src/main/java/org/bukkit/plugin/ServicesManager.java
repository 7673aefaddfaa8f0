package org.bukkit.plugin;

/** Stand-in, not Bukkit's code: services that plug-ins offer each other, such as Vault's economy. */
public interface ServicesManager {
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
