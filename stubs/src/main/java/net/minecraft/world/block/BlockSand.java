// Stands in for the base game's sand block: falls straight down through air and liquid when its support goes.
package net.minecraft.world.block;

import net.minecraft.world.World;
import net.minecraft.world.material.Material;

public class BlockSand extends Block {
	public BlockSand(int id, int tex) {
		super(id, tex, Material.sand);
	}

	@Override
	public void onNeighborBlockChange(World world, int x, int y, int z, int neighborId) {
		int bottom = y;
		while (bottom > 0 && this.canFallInto(world, x, bottom - 1, z)) {
			--bottom;
		}
		if (bottom < y) {
			world.setBlockWithNotify(x, y, z, 0);
			world.setBlockWithNotify(x, bottom, z, this.blockId);
		}
	}

	private boolean canFallInto(World world, int x, int y, int z) {
		int id = world.getBlockId(x, y, z);
		return id == 0 || world.getBlockMaterial(x, y, z).isLiquid();
	}
}
