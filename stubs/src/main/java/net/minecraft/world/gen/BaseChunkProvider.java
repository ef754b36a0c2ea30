// Stands in for the base game's chunk provider base: world, shared random, structure list, ore tables and density hooks.
package net.minecraft.world.gen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.block.Block;
import net.minecraft.world.chunk.ChunkPopulator;

public abstract class BaseChunkProvider implements ChunkPopulator {
	// Rows of {block id, attempts per chunk, exclusive y bound}.
	public static final int[][] ORES_NECESSARY = {
		{Block.coalOre.blockId, 20, World.WORLD_HEIGHT},
		{Block.ironOre.blockId, 20, 64},
		{Block.goldOre.blockId, 2, 32},
		{Block.diamondOre.blockId, 1, 16}
	};
	// Rows of {block id, 1 in n chance of one attempt, exclusive y bound}.
	public static final int[][] ORES_OPTIONAL = {
		{Block.oreCopper.blockId, 2, 64},
		{Block.oreTin.blockId, 2, 64}
	};

	protected Random rand;
	protected final World worldObj;
	// Entries of {GeneratedStructure, Integer rarity}.
	protected final List<Object[]> structures = new ArrayList<Object[]>();

	public BaseChunkProvider(World world, Long seed) {
		this.worldObj = world;
		this.rand = new Random(seed.longValue());
	}

	// Density at a noise grid point (4 blocks per unit across, 4 up): positive is solid; plain ground up to grid layer 16.
	protected double sampleDensity(double noiseX, double noiseY, double noiseZ) {
		return 16.0D - noiseY;
	}

	public boolean isChunkValid(int chunkX, int chunkZ) {
		return this.chunkExists(chunkX, chunkZ);
	}

	public void setDebugMode(boolean debug) {
	}
}
