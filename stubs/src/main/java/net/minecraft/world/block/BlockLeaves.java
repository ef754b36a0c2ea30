// Stands in for the base game's leaves block: see-through, sometimes drops a sapling.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.world.material.Material;

public class BlockLeaves extends Block {
	public BlockLeaves(int id, int tex) {
		super(id, tex, Material.leaves);
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public int quantityDropped(Random random) {
		return random.nextInt(20) == 0 ? 1 : 0;
	}

	@Override
	public int getItemDropped(int metadata, Random random) {
		return sapling.blockId;
	}
}
