// Stand-in for the server's NBT tag: the common type of all tags.
package net.minecraft.server.v1_16_R3;

public interface NBTBase {
	/** Tags that cannot change are their own copy. */
	default NBTBase copy() {
		return this;
	}
}
