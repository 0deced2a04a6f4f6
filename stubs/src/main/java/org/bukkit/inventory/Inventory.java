// Stand-in for the server API's inventory: a title and slots, an empty slot being null.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.Material;

public class Inventory implements Iterable<ItemStack> {
	final String title;
	private final ItemStack[] slots;

	public Inventory(int size, String title) {
		this.title = title;
		slots = new ItemStack[size];
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public int first(ItemStack item) {
		return Arrays.asList(slots).indexOf(item);
	}

	public void remove(ItemStack item) {
		for (int i = 0; i < slots.length; i++) {
			if (item.equals(slots[i])) {
				slots[i] = null;
			}
		}
	}

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			setItem(first(null), item);
		}
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	public Iterator<ItemStack> iterator() {
		return Arrays.asList(slots).iterator();
	}
}
