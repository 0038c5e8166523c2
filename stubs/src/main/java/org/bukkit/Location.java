// Stand-in for Bukkit's Location: a point in a world (stubs/, not the real API).
package org.bukkit;

import java.util.Locale;

public class Location implements Cloneable {

	private final World world;
	private double x;
	private double y;
	private double z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z) {
		return add(-x, -y, -z);
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}

	/**
	 * This stub prints only the three coordinates to two decimals, unlike Bukkit's Location, whose
	 * text also names the world and its other fields.
	 */
	@Override
	public String toString() {
		return String.format(Locale.ROOT, "%.2f %.2f %.2f", x, y, z);
	}
}
