// Stand-in for the server's base of NBT list tags.
package net.minecraft.server.v1_16_R3;

import java.util.ArrayList;
import java.util.List;

public abstract class NBTList implements NBTBase {
	protected final List<NBTBase> list = new ArrayList<>();

	public void add(int index, NBTBase value) {
		list.add(index, value);
	}
}
