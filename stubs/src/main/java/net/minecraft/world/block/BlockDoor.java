// Stands in for the base game's wooden door: two blocks (metadata bit 8 marks the upper half); only the lower half drops the door item.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.world.World;
import net.minecraft.world.material.Material;

public class BlockDoor extends Block {
	public BlockDoor(int id) {
		super(id, 81, Material.wood);
	}

	@Override
	public boolean canPlaceBlockAt(World world, int x, int y, int z) {
		return y < World.WORLD_HEIGHT - 1 && world.isBlockNormalCube(x, y - 1, z) && world.getBlockId(x, y, z) == 0 && world.getBlockId(x, y + 1, z) == 0;
	}

	@Override
	public void onNeighborBlockChange(World world, int x, int y, int z, int neighborId) {
		// A half whose other half is gone goes too.
		int other = (world.getBlockMetadata(x, y, z) & 8) != 0 ? y - 1 : y + 1;
		if (world.getBlockId(x, other, z) != this.blockId) {
			this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z));
			world.setBlockWithNotify(x, y, z, 0);
		}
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
		return 7;
	}

	@Override
	public int getItemDropped(int metadata, Random random) {
		return (metadata & 8) != 0 ? 0 : Item.doorWood.itemId;
	}
}
