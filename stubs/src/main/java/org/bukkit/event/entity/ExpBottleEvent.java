// Stand-in for Bukkit's ExpBottleEvent: a thrown bottle lands and gives its experience (stubs/, not the real API).
package org.bukkit.event.entity;

import org.bukkit.entity.ThrownExpBottle;
import org.bukkit.event.Event;

public class ExpBottleEvent extends Event {

	private final ThrownExpBottle bottle;
	private int experience;

	public ExpBottleEvent(ThrownExpBottle bottle, int experience) {
		this.bottle = bottle;
		this.experience = experience;
	}

	public ThrownExpBottle getEntity() {
		return bottle;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}
}
