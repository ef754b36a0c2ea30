// Stands in for the base game's fire: burns without collision, drops nothing, spreads to burnable blocks beside it and goes out without fuel below.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.game.physics.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraft.world.material.Material;

public class BlockFire extends Block {
	public BlockFire(int id, int tex) {
		super(id, tex, Material.fire);
		needsRandomTick[id] = true;
	}

	private static boolean burns(World world, int x, int y, int z) {
		Material material = world.getBlockMaterial(x, y, z);
		return material == Material.wood || material == Material.leaves || material == Material.cloth || material == Material.tnt;
	}

	@Override
	public void onTick(World world, int x, int y, int z, Random random) {
		int[][] sides = {{-1, 0, 0}, {1, 0, 0}, {0, 0, -1}, {0, 0, 1}, {0, 1, 0}};
		for (int[] side : sides) {
			int sx = x + side[0], sy = y + side[1], sz = z + side[2];
			// Spread here depends on a fixed set of four materials and a one-in-four roll; the
			// game's fire instead weighs per-block flammability values.
			if (random.nextInt(4) == 0 && world.getBlockId(sx, sy + 1, sz) == 0 && burns(world, sx, sy, sz)) {
				world.setBlockWithNotify(sx, sy + 1, sz, this.blockId);
			}
		}
		if (!burns(world, x, y - 1, z) || random.nextInt(8) == 0) {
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
	public boolean isCollidable() {
		return false;
	}

	@Override
	public int getRenderType() {
		return 3;
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}
}
