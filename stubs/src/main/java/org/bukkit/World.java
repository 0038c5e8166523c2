// Stand-in for a Minecraft world: blocks by position; effects are shown on the server's output (stubs/, not the real API).
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final Server server;
	private final Map<String, Block> blocks = new HashMap<>();
	private final Spigot spigot = new Spigot();

	public World(Server server) {
		this.server = server;
	}

	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
	}

	public Spigot spigot() {
		return spigot;
	}

	public class Spigot {

		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
				float offsetZ, float speed, int particleCount, int radius) {
			server.effect(effect, location);
		}
	}
}
