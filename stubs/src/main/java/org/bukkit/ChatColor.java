// Stand-in for the server API's chat colours.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only four colours here.
	 */
	DARK_RED('4'), GRAY('7'), BLUE('9'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
