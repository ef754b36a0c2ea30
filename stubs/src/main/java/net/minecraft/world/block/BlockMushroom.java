// Stands in for the base game's mushroom: a smaller plant that grows on any solid cube.
package net.minecraft.world.block;

import net.minecraft.world.World;

public class BlockMushroom extends BlockFlower {
	public BlockMushroom(int id, int tex) {
		super(id, tex);
		this.setBlockBounds(0.3F, 0.0F, 0.3F, 0.7F, 0.4F, 0.7F);
	}

	@Override
	protected boolean canStayOn(World world, int x, int y, int z) {
		return world.isBlockNormalCube(x, y - 1, z);
	}
}
