// Stands in for the base game's axe.
package net.minecraft.item;

import net.minecraft.world.block.Block;

public class ItemAxe extends ItemTool {

	public ItemAxe(int id, int toolTier) {
		super(id, toolTier, new Block[] {Block.woodPlanks, Block.bookshelf, Block.wood, Block.chest, Block.workbench});
	}
}
