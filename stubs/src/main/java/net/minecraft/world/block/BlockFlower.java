// Stands in for the base game's flower: a small plant without collision that needs grass, dirt or farmland below and drops itself when it loses it.
package net.minecraft.world.block;

import net.minecraft.game.physics.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraft.world.material.Material;

public class BlockFlower extends Block {
	public BlockFlower(int id, int tex) {
		super(id, tex, Material.plants);
		this.setBlockBounds(0.3F, 0.0F, 0.3F, 0.7F, 0.6F, 0.7F);
	}

	/** Whether the block below can hold this plant. */
	protected boolean canStayOn(World world, int x, int y, int z) {
		int below = world.getBlockId(x, y - 1, z);
		return below == grass.blockId || below == dirt.blockId || below == farmland.blockId;
	}

	@Override
	public boolean canPlaceBlockAt(World world, int x, int y, int z) {
		return this.canStayOn(world, x, y, z);
	}

	@Override
	public void onNeighborBlockChange(World world, int x, int y, int z, int neighborId) {
		if (!this.canStayOn(world, x, y, z)) {
			this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z));
			world.setBlockWithNotify(x, y, z, 0);
		}
	}

	@Override
	public AxisAlignedBB getSelectedBox(int x, int y, int z) {
		return null;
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
	public int getRenderType() {
		return 1;
	}
}
