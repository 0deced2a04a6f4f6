// Stand-in for the Minecraft server itself, version 1.16.5: the package name carries the version.
package org.bukkit.craftbukkit.v1_16_R3;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftMetaItem;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;

import net.minecraft.server.v1_16_R3.NBTTagCompound;

public class CraftServer implements Server {
	private final PluginManager pluginManager = new PluginManager();

	public CraftServer() {
		Bukkit.setServer(this);
	}

	public String getVersion() {
		return "stand-in (MC: 1.16.5)";
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return System.out::println;
	}

	public ItemFactory getItemFactory() {
		// The material is ignored here; the server's factory gives null for air.
		return material -> new CraftMetaItem(new NBTTagCompound());
	}
}
