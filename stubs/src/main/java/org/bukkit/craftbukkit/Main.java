// Stand-in for the server's start: it does the server's part for the plug-in in one short example.
package org.bukkit.craftbukkit;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {
	/**
	 * Unlike the server's Main, this starts no server: it enables the plug-in, fills and reopens
	 * one bundle, and prints its slots.
	 */
	public static void main(String[] args) throws Exception {
		PluginManager pluginManager = new CraftServer().getPluginManager();
		JavaPlugin plugin = pluginManager.enablePlugin(new File("plugins"));
		Player player = new Player("Steve");
		player.addPermission("bundles.use");
		ItemStack bundle = new ItemStack(Material.TRAPPED_CHEST);
		ItemMeta meta = bundle.getItemMeta();
		meta.setDisplayName("Bundle");
		bundle.setItemMeta(meta);
		player.getInventory().setItem(0, bundle);

		pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
		Inventory window = player.getOpenInventory().getTopInventory();
		window.setItem(0, new ItemStack(Material.DIAMOND, 5));
		window.setItem(4, new ItemStack(Material.DIAMOND_SWORD, 1, (short) 12));
		window.setItem(8, new ItemStack(Material.STONE, 64));
		player.closeInventory();

		pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
		window = player.getOpenInventory().getTopInventory();
		for (int i = 0; i < window.getSize(); i++) {
			ItemStack item = window.getItem(i);
			System.out.println("Slot " + i + ": " + (item == null ? "empty" : item.getAmount() + " " + item.getType() + (item.getDurability() > 0 ? ", damage " + item.getDurability() : "")));
		}
		player.closeInventory();
		plugin.onDisable();
	}
}
