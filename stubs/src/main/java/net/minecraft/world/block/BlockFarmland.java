// Stands in for the base game's farmland: tilled ground a little lower than a block; drops dirt.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.world.material.Material;

public class BlockFarmland extends Block {
	public BlockFarmland(int id) {
		super(id, 87, Material.ground);
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.9375F, 1.0F);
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
	public int getItemDropped(int metadata, Random random) {
		return dirt.blockId;
	}
}
