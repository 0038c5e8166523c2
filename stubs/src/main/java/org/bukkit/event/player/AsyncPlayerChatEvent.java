// Stand-in for Bukkit's AsyncPlayerChatEvent: a chat line, shown to everyone unless cancelled (stubs/, not the real API).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {

	private final String message;

	public AsyncPlayerChatEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
