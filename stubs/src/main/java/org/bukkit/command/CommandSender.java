// Stand-in for the server API's receiver of messages.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
