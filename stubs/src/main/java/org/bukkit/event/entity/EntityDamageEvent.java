// Stand-in for Bukkit's EntityDamageEvent (stubs/, not the real API).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {

	private final Entity entity;
	private final DamageCause cause;
	private final double damage;

	/**
	 * Bukkit has many damage causes; this stub has FALL only.
	 */
	public enum DamageCause {
		FALL
	}

	public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
		this.entity = entity;
		this.cause = cause;
		this.damage = damage;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}

	public double getDamage() {
		return damage;
	}
}
