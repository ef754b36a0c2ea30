// Stands in for the base game's plant generator: scatters a flower on grass or dirt, or a mushroom on solid ground out of the sky, around a point.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.block.Block;

public class PlantGenerator extends FeatureGenerator {
	private final int blockId;

	public PlantGenerator(int blockId) {
		this.blockId = blockId;
	}

	@Override
	public boolean generate(World world, Random rand, int x, int y, int z) {
		boolean mushroom = this.blockId == Block.brownMushroom.blockId || this.blockId == Block.redMushroom.blockId;
		boolean placed = false;
		for(int i = 0; i < 64; ++i) {
			int px = x + rand.nextInt(8) - rand.nextInt(8);
			int py = y + rand.nextInt(4) - rand.nextInt(4);
			int pz = z + rand.nextInt(8) - rand.nextInt(8);
			if(py < 1 || py >= World.WORLD_HEIGHT || world.getBlockId(px, py, pz) != 0) {
				continue;
			}
			int below = world.getBlockId(px, py - 1, pz);
			boolean fits = mushroom ? world.isBlockNormalCube(px, py - 1, pz) && !world.canBlockSeeSky(px, py, pz)
					: below == Block.grass.blockId || below == Block.dirt.blockId;
			if(fits) {
				placed |= world.setBlockData(px, py, pz, this.blockId);
			}
		}
		return placed;
	}
}
