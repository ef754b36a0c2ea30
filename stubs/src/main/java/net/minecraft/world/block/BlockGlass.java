// Stands in for the base game's glass block: lets light through, hides faces against itself unless told otherwise, drops nothing.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.material.Material;

public class BlockGlass extends Block {
	private final boolean renderInside;

	public BlockGlass(int id, int tex, Material material, boolean renderInside) {
		super(id, tex, material);
		this.renderInside = renderInside;
	}

	@Override
	public boolean shouldSideBeRendered(World world, int x, int y, int z, int side) {
		return (this.renderInside || world.getBlockId(x, y, z) != this.blockId) && super.shouldSideBeRendered(world, x, y, z, side);
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public boolean isNormalCube() {
		return false;
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}
}
