// Stands in for the base game's stone slab: the single one is half a block high, the double one a full cube that breaks into two single slabs.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.world.material.Material;

public class BlockSlab extends Block {
	private final boolean doubleSlab;

	public BlockSlab(int id, boolean doubleSlab) {
		super(id, 6, Material.rock);
		this.doubleSlab = doubleSlab;
		// Block's constructor filled these tables before doubleSlab was set.
		isNormalCube[id] = doubleSlab;
		lightOpacity[id] = doubleSlab ? 255 : 0;
		if (!doubleSlab) {
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
		}
	}

	@Override
	public boolean isOpaqueCube() {
		return this.doubleSlab;
	}

	@Override
	public boolean isNormalCube() {
		return this.doubleSlab;
	}

	@Override
	public int getItemDropped(int metadata, Random random) {
		return stoneSlab.blockId;
	}

	@Override
	public int quantityDropped(Random random) {
		return this.doubleSlab ? 2 : 1;
	}
}
