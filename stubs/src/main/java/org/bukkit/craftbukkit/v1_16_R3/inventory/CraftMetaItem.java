// Stand-in for the server's item meta: it holds the item's whole NBT tag.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.inventory.meta.ItemMeta;

import net.minecraft.server.v1_16_R3.NBTTagCompound;
import net.minecraft.server.v1_16_R3.NBTTagString;

public record CraftMetaItem(NBTTagCompound tag) implements ItemMeta {
	public boolean hasDisplayName() {
		return !getDisplayName().isEmpty();
	}

	public String getDisplayName() {
		return tag.getCompound("display").getString("Name");
	}

	public void setDisplayName(String name) {
		NBTTagCompound display = tag.getCompound("display");
		// The 1.16 server stores this name as JSON text, not plain.
		display.set("Name", new NBTTagString(name));
		tag.set("display", display);
	}

	public ItemMeta clone() {
		return new CraftMetaItem(tag.copy());
	}
}
