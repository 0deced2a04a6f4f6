// Stand-in for the server's NBT integer tag.
package net.minecraft.server.v1_16_R3;

public record NBTTagInt(int value) implements NBTBase {
}
