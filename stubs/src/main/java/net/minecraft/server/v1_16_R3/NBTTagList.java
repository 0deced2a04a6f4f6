// Stand-in for the server's NBT list tag, equal by content.
package net.minecraft.server.v1_16_R3;

public class NBTTagList extends NBTList {
	public int size() {
		return list.size();
	}

	public NBTBase get(int index) {
		return list.get(index);
	}

	public NBTTagList copy() {
		NBTTagList copy = new NBTTagList();
		list.forEach(value -> copy.list.add(value.copy()));
		return copy;
	}

	public boolean equals(Object o) {
		return o instanceof NBTTagList l && list.equals(l.list);
	}

	public int hashCode() {
		return list.hashCode();
	}
}
