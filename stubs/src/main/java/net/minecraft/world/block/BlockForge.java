// Stands in for the base game's forge: stone block holding a forge tile entity; both states drop the inactive forge.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.game.world.block.tileentity.TileEntityForge;
import net.minecraft.world.World;
import net.minecraft.world.material.Material;

/**
 * Adds a forge tile entity only where none exists and removes it with the block; only the active
 * state shows flames.
 */
public class BlockForge extends Block {
	private final boolean active;

	public BlockForge(int id, boolean active) {
		super(id, 45, Material.rock);
		this.active = active;
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z) {
		if (world.getTileEntity(x, y, z) == null) {
			world.setTileEntity(x, y, z, new TileEntityForge());
		}
	}

	@Override
	public void onBlockRemoved(World world, int x, int y, int z) {
		world.removeTileEntity(x, y, z);
	}

	@Override
	public void randomDisplayTick(World world, int x, int y, int z, Random random) {
		if (this.active) {
			world.spawnParticle("flame", (double)x + random.nextFloat(), y + 1.0D, (double)z + random.nextFloat(), 0.0D, 0.0D, 0.0D);
		}
	}

	@Override
	public int getItemDropped(int metadata, Random random) {
		return forgeInactive.blockId;
	}
}
