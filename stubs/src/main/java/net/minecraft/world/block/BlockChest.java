// Stands in for the base game's chest block: a wooden container holding a chest inventory.
package net.minecraft.world.block;

import net.minecraft.tileentity.ChestInventory;
import net.minecraft.world.World;
import net.minecraft.world.material.Material;

public class BlockChest extends Block {
	public BlockChest(int id) {
		super(id, 27, Material.wood);
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z) {
		if (world.getTileEntity(x, y, z) == null) {
			world.setTileEntity(x, y, z, new ChestInventory());
		}
	}

	@Override
	public void onBlockRemoved(World world, int x, int y, int z) {
		world.removeTileEntity(x, y, z);
	}
}
