// Stand-in for Bukkit's Entity: something with a place in the world (stubs/, not the real API).
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {

	private Location location;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		this.location = location.clone();
	}
}
