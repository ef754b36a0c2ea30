// Stands in for the base game's liquid spring generator: puts a liquid source in a stone wall with exactly one open side.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.block.Block;

public class ClusterGenerator extends FeatureGenerator {
	private final int blockId;

	public ClusterGenerator(int blockId) {
		this.blockId = blockId;
	}

	@Override
	public boolean generate(World world, Random rand, int x, int y, int z) {
		int stone = Block.stone.blockId;
		int here = world.getBlockId(x, y, z);
		if(world.getBlockId(x, y + 1, z) != stone || world.getBlockId(x, y - 1, z) != stone || (here != 0 && here != stone)) {
			return false;
		}
		int[] sides = {world.getBlockId(x - 1, y, z), world.getBlockId(x + 1, y, z), world.getBlockId(x, y, z - 1), world.getBlockId(x, y, z + 1)};
		int walls = 0;
		int open = 0;
		for(int id : sides) {
			if(id == stone) {
				++walls;
			} else if(id == 0) {
				++open;
			}
		}
		return walls == 3 && open == 1 && world.setBlockWithNotify(x, y, z, this.blockId);
	}
}
