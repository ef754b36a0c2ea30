// Stands in for the base game's still liquid: at rest until a neighbour changes, then it turns into the moving liquid one id below it.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.material.Material;

public class BlockStationary extends BlockFlowing {
	public BlockStationary(int id, Material material) {
		super(id, material);
	}

	@Override
	protected int flowingId() {
		return this.blockId - 1;
	}

	@Override
	public void onTick(World world, int x, int y, int z, Random random) {
	}

	@Override
	public void onNeighborBlockChange(World world, int x, int y, int z, int neighborId) {
		if (world.getBlockId(x, y - 1, z) == 0 || world.getBlockId(x - 1, y, z) == 0 || world.getBlockId(x + 1, y, z) == 0
			|| world.getBlockId(x, y, z - 1) == 0 || world.getBlockId(x, y, z + 1) == 0) {
			int level = world.getBlockMetadata(x, y, z);
			world.setBlockData(x, y, z, this.flowingId());
			world.setBlockMetadata(x, y, z, level);
			world.addScheduledTick(x, y, z, this.flowingId());
		}
	}
}
