/*
 * A village-style well: a 3x3 cobblestone rim around a water shaft four blocks deep, with log posts
 * at the corners carrying a plank roof.
 */
package net.minecraft.game.world.structure;

import net.minecraft.world.World;
import net.minecraft.world.block.Block;

public class StructureWell extends GeneratedStructure {

	@Override
	public boolean canGenerate(World world, int x, int y, int z) {
		return y >= 64 && this.isLevel(world, x, y, z, 1);
	}

	@Override
	public boolean generate(World world, int x, int y, int z) {
		int cobble = Block.cobblestone.blockId;

		// Shaft lined with cobblestone, water from y - 4 up to the ground, and a cobblestone floor.
		for(int dx = -1; dx <= 1; ++dx) {
			for(int dz = -1; dz <= 1; ++dz) {
				boolean centre = dx == 0 && dz == 0;

				for(int dy = -5; dy <= 0; ++dy) {
					int id = centre && dy > -5 && dy < 0 ? Block.waterStill.blockId : cobble;
					if(centre && dy == 0) {
						id = 0;
					}
					world.setBlockData(x + dx, y + dy, z + dz, id);
				}

				// Corner posts two logs high, then the roof over the whole rim.
				boolean corner = dx != 0 && dz != 0;
				world.setBlockData(x + dx, y + 1, z + dz, corner ? Block.wood.blockId : 0);
				world.setBlockData(x + dx, y + 2, z + dz, corner ? Block.wood.blockId : 0);
				world.setBlockData(x + dx, y + 3, z + dz, Block.woodPlanks.blockId);
			}
		}

		return true;
	}
}
