// Stand-in for the server API's static entry point: each call is handed on to the server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static String getVersion() {
		return server.getVersion();
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static ItemFactory getItemFactory() {
		return server.getItemFactory();
	}

	/**
	 * The owner is dropped here; the server keeps it as the inventory's holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		if (size % 9 != 0) {
			throw new IllegalArgumentException("Chests must have a size that is a multiple of 9");
		}
		return new Inventory(size, title);
	}
}
