// Stand-in for Bukkit's Projectile: an entity thrown by another (stubs/, not the real API).
package org.bukkit.entity;

public class Projectile extends Entity {

	private final Entity shooter;

	public Projectile(Entity shooter) {
		super(shooter.getLocation());
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}
}
