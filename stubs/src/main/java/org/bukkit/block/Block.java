// Stand-in for Bukkit's Block: one position of a world, with its type (stubs/, not the real API).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;

public class Block {

	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	private EntityType spawnedType = EntityType.PIG;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	/** What a spawner at this block spawns. */
	public void setSpawnedType(EntityType spawnedType) {
		this.spawnedType = spawnedType;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public BlockState getState() {
		return type == Material.MOB_SPAWNER ? new CreatureSpawner(spawnedType) : new BlockState();
	}
}
