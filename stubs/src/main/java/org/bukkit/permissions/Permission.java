// Stand-in for the server API's permission.
package org.bukkit.permissions;

public class Permission {
	/**
	 * Name is dropped.
	 */
	public Permission(String name) {
	}
}
