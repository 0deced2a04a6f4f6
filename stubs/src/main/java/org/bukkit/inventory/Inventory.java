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

	public int firstEmpty() {
		return first(null);
	}

	/** Into the first empty slot; a stack that does not fit is left over, and lost. */
	public void addItem(ItemStack... items) {
		// The server merges into like stacks first and returns what does not fit; this stub does
		// neither.
		for (ItemStack item : items) {
			if (firstEmpty() >= 0) {
				setItem(firstEmpty(), item);
			}
		}
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	public Iterator<ItemStack> iterator() {
		return Arrays.asList(slots).iterator();
	}
}
