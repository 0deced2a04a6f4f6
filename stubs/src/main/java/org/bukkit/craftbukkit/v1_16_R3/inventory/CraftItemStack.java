// Stand-in for the server's bridge between its own item stacks and the plug-in API's.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CraftItemStack {
	public static net.minecraft.server.v1_16_R3.ItemStack asNMSCopy(ItemStack item) {
		// Null gives null here; the server gives its empty stack, as for air.
		if (item == null) {
			return null;
		}
		return new net.minecraft.server.v1_16_R3.ItemStack("minecraft:" + item.getType().name().toLowerCase(), item.getAmount(), item.getDurability(),
				item.hasItemMeta() ? ((CraftMetaItem) item.getItemMeta()).tag() : null);
	}

	public static ItemStack asBukkitCopy(net.minecraft.server.v1_16_R3.ItemStack nms) {
		ItemStack item = new ItemStack(Material.valueOf(nms.id.substring("minecraft:".length()).toUpperCase()), nms.count, (short) nms.damage);
		if (nms.hasTag()) {
			item.setItemMeta(new CraftMetaItem(nms.getTag()));
		}
		return item;
	}
}
