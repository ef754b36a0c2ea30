/*
 * A ruined watchtower: a hollow 5x5 shaft of cobblestone and mossy stone on a cobblestone floor,
 * with a doorway, whose walls crumble more the higher they go. The ruin pattern is seeded from the
 * world seed and the position, so a tower is the same wherever it is rebuilt from.
 */
package net.minecraft.game.world.structure;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.block.Block;

public class StructureRuinedTower extends GeneratedStructure {

	private final long seed;
	private final Random rand = new Random();

	public StructureRuinedTower(World world) {
		this.seed = world.randomSeed;
	}

	@Override
	public boolean canGenerate(World world, int x, int y, int z) {
		return y >= 64 && this.isLevel(world, x, y, z, 2);
	}

	@Override
	public boolean generate(World world, int x, int y, int z) {
		this.rand.setSeed(this.seed ^ ((long)x * 341873128712L + (long)z * 132897987541L));
		int height = 6 + this.rand.nextInt(5);

		for(int dx = -2; dx <= 2; ++dx) {
			for(int dz = -2; dz <= 2; ++dz) {
				world.setBlockData(x + dx, y - 1, z + dz, Block.cobblestone.blockId);
				boolean wall = Math.abs(dx) == 2 || Math.abs(dz) == 2;
				// A two-block doorway in the middle of the north wall.
				boolean door = dx == 0 && dz == -2;

				for(int dy = 0; dy < height; ++dy) {
					int id = 0;

					// Above the third layer each wall block survives with falling odds.
					if(wall && !(door && dy < 2) && (dy < 3 || this.rand.nextInt(height) >= dy)) {
						id = this.rand.nextInt(3) == 0 ? Block.mossStone.blockId : Block.cobblestone.blockId;
					}

					world.setBlockData(x + dx, y + dy, z + dz, id);
				}
			}
		}

		return true;
	}
}
