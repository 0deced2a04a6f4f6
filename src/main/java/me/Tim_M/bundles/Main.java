/*
 * Plugin entry point. On enable it publishes itself through the static instance, which the
 * listener uses to read the permission flag and slot count, then registers the bundles.use
 * permission and the listener, and loads the config. The listener reads both values at event time,
 * so the config's values apply to every event.
 */
package me.Tim_M.bundles;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {


	/**
	 * Set on enable and cleared on disable.
	 */
	public static Main instance;
	public CommandSender console;
	/**
	 * These defaults are overwritten by loadConfig.
	 */
	public boolean permission = true;
	public int slots = 9;

	public void onEnable() {
		instance = this;
		console = Bukkit.getConsoleSender();
		Bukkit.getPluginManager().addPermission(new Permission("bundles.use"));
		Bukkit.getPluginManager().registerEvents(new EventListener(), this);
		loadConfig();
		console.sendMessage(ChatColor.GREEN + "Successfully enabled BundlesPlus!");
	}

	public void onDisable() {
		instance = null;
		console.sendMessage(ChatColor.GRAY + "Successfully disabled BundlesPlus.");
	}

	void loadConfig() {
		getConfig().options().header("To reset the settings delete this file and restart your server.");
		getConfig().addDefault("bundle-slots", 9);
		getConfig().addDefault("enable-permissions", true);
		getConfig().options().copyHeader(true);
		// Copying defaults adds missing keys, so saveConfig writes a complete file before the
		// values are read.
		getConfig().options().copyDefaults(true);
		saveConfig();
		permission = getConfig().getBoolean("enable-permissions");
		slots = getConfig().getInt("bundle-slots");
	}


}
