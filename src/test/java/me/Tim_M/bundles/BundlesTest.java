/*
 * Drives the plug-in as a server would: each test starts a fresh CraftServer whose plug-in data
 * folder sits in a temporary directory, puts a named trapped chest in a player's hand slot 0, then
 * sends clicks and window closes. click passes a PlayerInteractEvent to the current plug-in
 * manager and reports whether it was cancelled; open clicks and returns the window's top
 * inventory. start must run before items are built, as getItemMeta on a stack with no meta asks
 * the static server's item factory.
 */
package me.Tim_M.bundles;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BundlesTest {
	/**
	 * A new empty folder per test, so each first start finds no config.yml.
	 */
	@TempDir
	File dir;

	/**
	 * A new CraftServer replaces the static Bukkit server, so later events reach only the plug-in
	 * this call enabled.
	 */
	void start() throws Exception {
		new CraftServer().getPluginManager().enablePlugin(dir);
	}

	/**
	 * Both meta calls copy, so the name must be set on the copy and written back.
	 */
	static ItemStack named(Material type, String name) {
		ItemStack item = new ItemStack(type);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}

	/** A player holding a trapped chest with the given name. */
	static Player player(String name, boolean permitted) {
		Player player = new Player("Alex");
		if (permitted) {
			player.addPermission("bundles.use");
		}
		player.getInventory().setItem(0, named(Material.TRAPPED_CHEST, name));
		return player;
	}

	/** Whether the click was cancelled. */
	static boolean click(Player player, Action action) {
		PlayerInteractEvent event = new PlayerInteractEvent(player, action);
		Bukkit.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	static Inventory open(Player player) {
		// When the click opens nothing, getOpenInventory is null and this throws.
		click(player, Action.RIGHT_CLICK_AIR);
		return player.getOpenInventory().getTopInventory();
	}

	@Test
	void firstStartWritesConfigAndLaterStartsReadIt() throws Exception {
		start();
		Path config = dir.toPath().resolve("Bundles/config.yml");
		String text = new String(Files.readAllBytes(config), UTF_8);
		assertTrue(text.startsWith("# To reset the settings"), text);
		assertTrue(text.contains("bundle-slots: 9\n") && text.contains("enable-permissions: true\n"), text);
		Files.write(config, "bundle-slots: 18\nenable-permissions: false\n".getBytes(UTF_8));
		start();
		// The player lacks bundles.use, so a window opens only because enable-permissions is now
		// false, and its 18 slots show bundle-slots was read.
		assertEquals(18, open(player("Bundle", false)).getSize());
	}

	@Test
	void rightClickOpensBundleWindow() throws Exception {
		start();
		for (Action action : new Action[] { Action.RIGHT_CLICK_AIR, Action.RIGHT_CLICK_BLOCK }) {
			Player player = player("My Bundle", true);
			assertTrue(click(player, action));
			// The section sign then 9 is what ChatColor.BLUE prints; 9 slots is the written
			// default.
			assertEquals("\u00a79Bundle", player.getOpenInventory().getTitle());
			assertEquals(9, player.getOpenInventory().getTopInventory().getSize());
		}
	}

	@Test
	void closingStoresContentsAndGivesBundlesBack() throws Exception {
		start();
		Player player = player("Bundle", true);
		ItemStack[] put = { new ItemStack(Material.DIAMOND, 5), new ItemStack(Material.DIAMOND_SWORD, 1, (short) 12), named(Material.STONE, "Rock") };
		Inventory window = open(player);
		for (int i = 0; i < put.length; i++) {
			window.setItem(i * 3, put[i]);
		}
		ItemStack inner = named(Material.TRAPPED_CHEST, "Bundle");
		window.setItem(7, inner);
		window.setItem(8, inner.clone());
		player.closeInventory();
		// Slot 0 holds the open bundle, so the two inner bundles go to the first empty slots, 1
		// and 2.
		assertEquals(inner, player.getInventory().getItem(1));
		assertEquals(inner, player.getInventory().getItem(2));
		window = open(player);
		for (int i = 0; i < put.length; i++) {
			assertEquals(put[i], window.getItem(i * 3));
		}
		assertNull(window.getItem(8));

		// With no room left for it, a bundle stays in the bundle.
		for (int i = 3; i < 36; i++) {
			player.getInventory().setItem(i, put[2]);
		}
		window.setItem(8, inner);
		player.closeInventory();
		assertEquals(inner, open(player).getItem(8));
	}

	@Test
	void nothingOpensWithoutPermissionOnLeftClickOrForOtherChests() throws Exception {
		start();
		Player[] players = { player("Bundle", false), player("Bundle", true), player("Chest", true) };
		Action[] actions = { Action.RIGHT_CLICK_AIR, Action.LEFT_CLICK_AIR, Action.RIGHT_CLICK_AIR };
		for (int i = 0; i < players.length; i++) {
			// Pairs: no permission, a left click, and a chest not named Bundle.
			assertFalse(click(players[i], actions[i]));
			assertNull(players[i].getOpenInventory());
		}
		// Nor a stack of bundles, though the click is still cancelled.
		ItemStack stack = new ItemStack(Material.TRAPPED_CHEST, 2);
		// Same meta as the permitted player's bundle, so only the amount of 2 differs.
		stack.setItemMeta(players[1].getItemInHand().getItemMeta());
		players[1].getInventory().setItem(0, stack);
		assertTrue(click(players[1], Action.RIGHT_CLICK_BLOCK));
		assertNull(players[1].getOpenInventory());
	}

	@Test
	void closingFindsMovedBundleAndWritesNothingElse() throws Exception {
		start();
		Player player = player("Bundle", true);
		Inventory inventory = player.getInventory();
		open(player).setItem(0, new ItemStack(Material.DIAMOND));
		inventory.setItem(4, inventory.getItem(0));
		inventory.setItem(0, null);
		player.closeInventory();
		inventory.setItem(0, inventory.getItem(4));
		assertEquals(new ItemStack(Material.DIAMOND), open(player).getItem(0));

		// The bundle is gone: the stack now in its slot is left alone.
		player = player("Bundle", true);
		inventory = player.getInventory();
		ItemStack bundle = player.getItemInHand();
		ItemStack stone = new ItemStack(Material.STONE);
		open(player).setItem(0, new ItemStack(Material.DIAMOND));
		inventory.setItem(0, stone);
		player.closeInventory();
		// assertSame shows the slot was not rewritten; the message begins with the section sign
		// and 4, which ChatColor.DARK_RED prints.
		assertSame(stone, inventory.getItem(0));
		assertTrue(player.getMessages().get(0).startsWith("\u00a74Error."));

		// A window titled "Bundle" that the plug-in did not open.
		inventory.setItem(0, bundle);
		// The title lacks the colour prefix of a window the plug-in opens.
		player.openInventory(Bukkit.createInventory(null, 9, "Bundle")).getTopInventory().setItem(0, new ItemStack(Material.DIAMOND));
		player.closeInventory();
		assertSame(bundle, inventory.getItem(0));
		assertEquals(1, player.getMessages().size());
	}
}
