// Stand-in for the server's NBT string tag.
package net.minecraft.server.v1_16_R3;

public record NBTTagString(String value) implements NBTBase {
}
