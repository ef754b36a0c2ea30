// Stands in for the base game's shovel.
package net.minecraft.item;

import net.minecraft.world.block.Block;

public class ItemSpade extends ItemTool {

	public ItemSpade(int id, int toolTier) {
		super(id, toolTier, new Block[] {Block.grass, Block.dirt, Block.sand, Block.gravel, Block.farmland});
	}
}
