// Stands in for the base game's trap chest: looks like a chest and explodes when broken.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.world.World;

public class BlockTrapChest extends BlockChest {
	public BlockTrapChest(int id) {
		super(id);
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}

	@Override
	public void onBlockDestroyedByPlayer(World world, int x, int y, int z) {
		world.createExplosion(null, x + 0.5D, y + 0.5D, z + 0.5D, 2.0F);
	}
}
