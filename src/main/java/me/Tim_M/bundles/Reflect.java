/*
 * Resolves server-internal classes by name, using the versioned craftbukkit package token. It
 * returns null and prints the trace when a class is missing.
 */
package me.Tim_M.bundles;

import org.bukkit.Bukkit;

public class Reflect {
	
	/**
	 * Dots become commas because split takes a regex; segment 3 is the token after
	 * org.bukkit.craftbukkit.
	 */
	private static final String VERSION = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3] + ".";
	private static final boolean NEW_NMS = Bukkit.getVersion().contains("1.17");
	
	public static Class<?> getOBCClass(String obcClassString) {
		String name = "org.bukkit.craftbukkit." + VERSION + obcClassString;
		Class<?> c = null;
		try { c = Class.forName(name); } 
		catch (ClassNotFoundException e)
		{ e.printStackTrace(); }
		return c;
	}

	public static Class<?> getNMSClass(String nmsPackage, String nmsClass) {
		Class<?> c = null;
		try {
			// On 1.17 servers the given package is used instead of the versioned
			// net.minecraft.server package.
			if (NEW_NMS) {
				c = Class.forName(nmsPackage + "." + nmsClass);
			} else {
				c = Class.forName("net.minecraft.server." + VERSION + nmsClass);
			}
		} catch (ClassNotFoundException e) { 
			e.printStackTrace(); }
		return c;
	}
}
