// Stands in for the base game's crops: grow on farmland through stages 0..7 in metadata; ripe crops drop wheat, others seeds.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.world.World;

public class BlockCrops extends BlockFlower {
	public BlockCrops(int id, int tex) {
		super(id, tex);
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
		needsRandomTick[id] = true;
	}

	@Override
	protected boolean canStayOn(World world, int x, int y, int z) {
		return world.getBlockId(x, y - 1, z) == farmland.blockId;
	}

	@Override
	public void onTick(World world, int x, int y, int z, Random random) {
		int stage = world.getBlockMetadata(x, y, z);
		if (stage < 7 && random.nextInt(5) == 0) {
			world.setBlockMetadataWithNotify(x, y, z, stage + 1);
		}
	}

	@Override
	public int getItemDropped(int metadata, Random random) {
		return metadata == 7 ? Item.wheat.itemId : Item.seeds.itemId;
	}
}
