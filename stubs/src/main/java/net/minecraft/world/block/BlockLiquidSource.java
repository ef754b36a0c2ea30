// Stands in for the base game's liquid source: a block that keeps filling the air beside and below it with its liquid.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.world.World;

public class BlockLiquidSource extends Block {
	private final int liquidId;

	public BlockLiquidSource(int id, int liquidId) {
		super(id, blocksList[liquidId].material);
		this.liquidId = liquidId;
		needsRandomTick[id] = true;
	}

	@Override
	public void onTick(World world, int x, int y, int z, Random random) {
		this.fill(world, x - 1, y, z);
		this.fill(world, x + 1, y, z);
		this.fill(world, x, y, z - 1);
		this.fill(world, x, y, z + 1);
		this.fill(world, x, y - 1, z);
	}

	@Override
	public void onNeighborBlockChange(World world, int x, int y, int z, int neighborId) {
		this.onTick(world, x, y, z, world.rand);
	}

	private void fill(World world, int x, int y, int z) {
		if (world.getBlockId(x, y, z) == 0) {
			world.setBlockWithNotify(x, y, z, this.liquidId);
			world.addScheduledTick(x, y, z, this.liquidId);
		}
	}
}
