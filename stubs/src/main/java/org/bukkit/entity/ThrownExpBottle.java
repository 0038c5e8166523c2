// Stand-in for Bukkit's ThrownExpBottle: a thrown bottle o' enchanting (stubs/, not the real API).
package org.bukkit.entity;

public class ThrownExpBottle extends Projectile {

	public ThrownExpBottle(Entity shooter) {
		super(shooter);
	}
}
