// Stands in for the base game's grass block: drops dirt, turns to dirt when covered by an opaque block.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.material.Material;

public class BlockGrass extends Block {
	public BlockGrass(int id) {
		super(id, 3, Material.grass);
		needsRandomTick[id] = true;
	}

	@Override
	public void onTick(World world, int x, int y, int z, Random random) {
		if (world.isBlockOpaque(x, y + 1, z)) {
			world.setBlockWithNotify(x, y, z, dirt.blockId);
		}
	}

	@Override
	public int getItemDropped(int metadata, Random random) {
		return dirt.blockId;
	}
}
