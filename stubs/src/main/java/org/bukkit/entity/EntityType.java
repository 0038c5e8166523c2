// Stand-in for Bukkit's EntityType: the creatures a spawner can spawn, each with its creature name (stubs/, not the real API).
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE("Zombie"), CREEPER("Creeper"), SKELETON("Skeleton"), SPIDER("Spider"), GIANT("Giant"), SLIME("Slime"),
	GHAST("Ghast"), PIG_ZOMBIE("PigZombie"), ENDERMAN("Enderman"), CAVE_SPIDER("CaveSpider"),
	SILVERFISH("Silverfish"), BLAZE("Blaze"), MAGMA_CUBE("MagmaCube"), ENDER_DRAGON("EnderDragon"),
	WITHER("WitherBoss"), BAT("Bat"), WITCH("Witch"), PIG("Pig"), SHEEP("Sheep"), COW("Cow"), CHICKEN("Chicken"),
	SQUID("Squid"), WOLF("Wolf"), MUSHROOM_COW("MushroomCow"), SNOWMAN("SnowMan"), OCELOT("Ocelot"),
	IRON_GOLEM("IronGolem"), HORSE("Horse");

	private final String name;

	EntityType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
