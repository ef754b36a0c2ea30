// Stands in for the base game's torch: a thin light source without collision that needs a solid cube beside or below it and smokes.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.game.physics.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraft.world.material.Material;

public class BlockTorch extends Block {
	public BlockTorch(int id, int tex) {
		super(id, tex, Material.circuits);
		this.setBlockBounds(0.4F, 0.0F, 0.4F, 0.6F, 0.6F, 0.6F);
	}

	@Override
	public boolean canPlaceBlockAt(World world, int x, int y, int z) {
		return world.isBlockNormalCube(x, y - 1, z) || world.isBlockNormalCube(x - 1, y, z) || world.isBlockNormalCube(x + 1, y, z)
			|| world.isBlockNormalCube(x, y, z - 1) || world.isBlockNormalCube(x, y, z + 1);
	}

	@Override
	public void onNeighborBlockChange(World world, int x, int y, int z, int neighborId) {
		// The torch stays while any side or the block below is solid; the game's torch records its
		// mounting face in metadata and drops when that block goes.
		if (!this.canPlaceBlockAt(world, x, y, z)) {
			this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z));
			world.setBlockWithNotify(x, y, z, 0);
		}
	}

	@Override
	public void randomDisplayTick(World world, int x, int y, int z, Random random) {
		world.spawnParticle("smoke", x + 0.5D, y + 0.7D, z + 0.5D, 0.0D, 0.0D, 0.0D);
		world.spawnParticle("flame", x + 0.5D, y + 0.7D, z + 0.5D, 0.0D, 0.0D, 0.0D);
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
		return 2;
	}
}
