// Stand-in for the server API's player: slot 0 of the inventory is the hand.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player {
	private final String name;
	private final UUID uuid = UUID.randomUUID();
	/**
	 * 36 slots here; the server's player inventory also holds armour and the off hand.
	 */
	private final Inventory inventory = new Inventory(36, "Inventory");
	private final Set<String> permissions = new HashSet<>();
	private final List<String> messages = new ArrayList<>();
	private InventoryView view;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		// Null for an empty hand here, where the server gives air.
		return inventory.getItem(0);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public InventoryView getOpenInventory() {
		// Null when nothing is open here; the server gives the player's own inventory view.
		return view;
	}

	/** Closes what is open first, as the server does. */
	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		view = new InventoryView(this, inventory);
		return view;
	}

	public void closeInventory() {
		if (view != null) {
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
			view = null;
		}
	}
}
