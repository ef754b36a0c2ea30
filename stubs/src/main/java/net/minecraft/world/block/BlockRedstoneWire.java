// Stands in for the base game's redstone wire: a flat strip on the ground without collision.
package net.minecraft.world.block;

import net.minecraft.game.physics.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraft.world.material.Material;

public class BlockRedstoneWire extends Block {
	public BlockRedstoneWire(int id, int tex) {
		super(id, tex, Material.circuits);
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
	}

	@Override
	public boolean canPlaceBlockAt(World world, int x, int y, int z) {
		return world.isBlockNormalCube(x, y - 1, z);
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
		return 5;
	}
}
