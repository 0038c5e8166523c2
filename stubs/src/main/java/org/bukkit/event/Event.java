// Stand-in for Bukkit's Event; here any event can be cancelled, and the host reads that where the game would (stubs/, not the real API).
package org.bukkit.event;

public class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
