// Stands in for the base game's moving liquid: spreads into air below it, and sideways up to 7 steps (metadata counts the steps), on scheduled ticks.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.game.physics.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraft.world.material.Material;

/**
 * A tick first fills the air below at level 0; failing that, if under level 7 and not resting on
 * its own liquid, it fills the four sides at level plus one, scheduling a tick on each new block.
 */
public class BlockFlowing extends Block {
	public BlockFlowing(int id, Material material) {
		super(id, material);
	}

	/** The id this liquid spreads as. */
	protected int flowingId() {
		return this.blockId;
	}

	protected boolean flowInto(World world, int x, int y, int z, int level) {
		if (world.getBlockId(x, y, z) != 0) {
			return false;
		}
		world.setBlockWithNotify(x, y, z, this.flowingId());
		world.setBlockMetadata(x, y, z, level);
		world.addScheduledTick(x, y, z, this.flowingId());
		return true;
	}

	@Override
	public void onTick(World world, int x, int y, int z, Random random) {
		int level = world.getBlockMetadata(x, y, z);
		if (!this.flowInto(world, x, y - 1, z, 0) && level < 7 && world.getBlockId(x, y - 1, z) != this.flowingId()) {
			this.flowInto(world, x - 1, y, z, level + 1);
			this.flowInto(world, x + 1, y, z, level + 1);
			this.flowInto(world, x, y, z - 1, level + 1);
			this.flowInto(world, x, y, z + 1, level + 1);
		}
	}

	@Override
	public void onNeighborBlockChange(World world, int x, int y, int z, int neighborId) {
		world.addScheduledTick(x, y, z, this.blockId);
	}

	@Override
	public int getTickRate() {
		return this.material == Material.lava ? 30 : 5;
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
	public int getRenderBlockPass() {
		return this.material == Material.water ? 1 : 0;
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}
}
