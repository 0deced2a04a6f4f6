// Stand-in for the server's own item stack: an id, a count, a damage and an NBT tag.
package net.minecraft.server.v1_16_R3;

public class ItemStack {
	public final String id;
	public final int count;
	public final int damage;
	private NBTTagCompound tag;

	public ItemStack(String id, int count, int damage, NBTTagCompound tag) {
		this.id = id;
		this.count = count;
		this.damage = damage;
		this.tag = tag;
	}

	/** Reads a stack as save writes it. */
	ItemStack(NBTTagCompound c) {
		this(c.getString("id"), ((NBTTagInt) c.get("Count")).value(), ((NBTTagInt) c.get("Damage")).value(), (NBTTagCompound) c.get("tag"));
	}

	public boolean hasTag() {
		return tag != null;
	}

	public NBTTagCompound getTag() {
		return tag;
	}

	public void setTag(NBTTagCompound tag) {
		this.tag = tag;
	}

	public NBTTagCompound save(NBTTagCompound c) {
		c.set("id", new NBTTagString(id));
		c.set("Count", new NBTTagInt(count));
		// The 1.16 server saves Count as a byte and keeps damage in tag, unlike here.
		c.set("Damage", new NBTTagInt(damage));
		if (tag != null) {
			c.set("tag", tag);
		}
		return c;
	}
}
