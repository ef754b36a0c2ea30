// Stands in for the base game's furnace: stone block holding a furnace tile entity; idle and burning states both drop the idle furnace.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.game.world.block.tileentity.TileEntityFurnace;
import net.minecraft.world.World;
import net.minecraft.world.material.Material;

public class BlockFurnace extends Block {
	private final boolean active;

	public BlockFurnace(int id, boolean active) {
		super(id, 44, Material.rock);
		this.active = active;
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z) {
		if (world.getTileEntity(x, y, z) == null) {
			world.setTileEntity(x, y, z, new TileEntityFurnace());
		}
	}

	@Override
	public void onBlockRemoved(World world, int x, int y, int z) {
		world.removeTileEntity(x, y, z);
	}

	@Override
	public void randomDisplayTick(World world, int x, int y, int z, Random random) {
		if (this.active) {
			world.spawnParticle("smoke", (double)x + random.nextFloat(), y + 1.0D, (double)z + random.nextFloat(), 0.0D, 0.0D, 0.0D);
		}
	}

	@Override
	public int getItemDropped(int metadata, Random random) {
		return furnaceIdle.blockId;
	}
}
