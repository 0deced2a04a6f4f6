// Stand-in for the server API's item stack: a type, an amount, a damage and an item meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short damage;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return damage;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy, or a new meta when the stack has none. */
	public ItemMeta getItemMeta() {
		return meta != null ? meta.clone() : Bukkit.getItemFactory().getItemMeta(type);
	}

	public void setItemMeta(ItemMeta meta) {
		// A null meta throws here; the server's setItemMeta clears the meta instead.
		this.meta = meta.clone();
	}

	/** Equal but for the amount. */
	public boolean isSimilar(ItemStack item) {
		return item != null && type == item.type && damage == item.damage && Objects.equals(meta, item.meta);
	}

	public boolean equals(Object o) {
		return o instanceof ItemStack item && isSimilar(item) && amount == item.amount;
	}

	public int hashCode() {
		return Objects.hash(type, amount, damage, meta);
	}

	public ItemStack clone() {
		ItemStack clone = new ItemStack(type, amount, damage);
		// The meta is shared here; the server's clone copies it.
		clone.meta = meta;
		return clone;
	}
}
