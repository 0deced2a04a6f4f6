// Stand-in for the server's NBT compound tag: named tags, equal by content.
package net.minecraft.server.v1_16_R3;

import java.util.HashMap;
import java.util.Map;

public record NBTTagCompound(Map<String, NBTBase> map) implements NBTBase {
	public NBTTagCompound() {
		this(new HashMap<>());
	}

	public NBTBase get(String key) {
		return map.get(key);
	}

	public void set(String key, NBTBase value) {
		map.put(key, value);
	}

	public String getString(String key) {
		return map.get(key) instanceof NBTTagString s ? s.value() : "";
	}

	/** The stored compound, or a new empty one that is not stored. */
	public NBTTagCompound getCompound(String key) {
		return map.get(key) instanceof NBTTagCompound c ? c : new NBTTagCompound();
	}

	public NBTTagCompound copy() {
		NBTTagCompound copy = new NBTTagCompound();
		map.forEach((key, value) -> copy.set(key, value.copy()));
		return copy;
	}
}
