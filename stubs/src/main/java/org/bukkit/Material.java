// Stand-in for the server API's item types.
package org.bukkit;

public enum Material {
	/**
	 * Only five types.
	 */
	AIR, STONE, DIAMOND, DIAMOND_SWORD, TRAPPED_CHEST
}
