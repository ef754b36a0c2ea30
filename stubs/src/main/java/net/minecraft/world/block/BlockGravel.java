// Stands in for the base game's gravel block: falls like sand, sometimes drops flint.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.item.Item;

public class BlockGravel extends BlockSand {
	public BlockGravel(int id, int tex) {
		super(id, tex);
	}

	@Override
	public int getItemDropped(int metadata, Random random) {
		return random.nextInt(10) == 0 ? Item.flint.itemId : this.blockId;
	}
}
