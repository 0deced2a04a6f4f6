// Stand-in for the server API's view of the server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;

public interface Server {
	String getVersion();

	PluginManager getPluginManager();

	CommandSender getConsoleSender();

	ItemFactory getItemFactory();
}
