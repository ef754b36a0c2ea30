/*
 * Picks the chunk generator named by a world's generator type and hands chunk generation and
 * population on to it.
 */
package net.minecraft.world.gen;

import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkPopulator;

public class WorldGenerator implements ChunkPopulator {

	public static final String TYPE_OVERWORLD = "Overworld";
	public static final String TYPE_CLASSIC = "Classic";
	public static final String TYPE_CAVE = "Cave";

	/**
	 * Generator type of the world built or loaded most recently.
	 */
	public static String currentGen = TYPE_OVERWORLD;

	private final ChunkPopulator generator;

	public WorldGenerator(World world, long seed, String genType) {
		if(genType == null) {
			genType = TYPE_OVERWORLD;
		}

		currentGen = genType;
		if(genType.equalsIgnoreCase(TYPE_CAVE)) {
			this.generator = new OverworldCaveGenerator(world, seed);
		} else if(genType.equalsIgnoreCase(TYPE_CLASSIC)) {
			this.generator = new OverworldGenerator(world, seed);
		} else {
			this.generator = new OverworldChunkProvider(world, seed);
		}
	}

	/**
	 * Spawn column {x, z} for a new world: the origin, where every generator builds land.
	 */
	public static int[] getSpawnXZ() {
		return new int[] {0, 0};
	}

	@Override
	public Chunk generateChunk(int chunkX, int chunkZ) {
		return this.generator.generateChunk(chunkX, chunkZ);
	}

	@Override
	public void populate(ChunkPopulator populator, int chunkX, int chunkZ) {
		this.generator.populate(populator, chunkX, chunkZ);
	}
}
