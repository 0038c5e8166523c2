// Stand-in for Bukkit's CreatureSpawner: the state of a mob spawner block (stubs/, not the real API).
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class CreatureSpawner extends BlockState {

	private final EntityType spawnedType;

	public CreatureSpawner(EntityType spawnedType) {
		this.spawnedType = spawnedType;
	}

	public EntityType getSpawnedType() {
		return spawnedType;
	}

	public String getCreatureTypeName() {
		return spawnedType.getName();
	}
}
