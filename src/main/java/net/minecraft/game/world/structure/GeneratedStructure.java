/*
 * A structure that populate may place once on the surface of a chunk: canGenerate tests the spot,
 * generate builds it from the world's blocks. x, y, z is the first free block above the ground.
 */
package net.minecraft.game.world.structure;

import net.minecraft.world.World;

public abstract class GeneratedStructure {

	public abstract boolean canGenerate(World world, int x, int y, int z);

	public abstract boolean generate(World world, int x, int y, int z);

	/**
	 * True when every column within radius of x, z has a full solid block at y - 1, no water there,
	 * and free space at y + 1, so the structure stands on level dry ground.
	 */
	protected boolean isLevel(World world, int x, int y, int z, int radius) {
		if(y < 2 || y > 110) {
			return false;
		}

		for(int dx = -radius; dx <= radius; ++dx) {
			for(int dz = -radius; dz <= radius; ++dz) {
				if(!world.isBlockNormalCube(x + dx, y - 1, z + dz) || world.getBlockId(x + dx, y + 1, z + dz) != 0) {
					return false;
				}
			}
		}

		return true;
	}
}
