// Stands in for the base game's tool item: faster on the blocks it is made for, wears with use.
package net.minecraft.item;

import net.minecraft.world.block.Block;

public class ItemTool extends Item {
	protected final int toolTier;
	private final Block[] effectiveBlocks;

	protected ItemTool(int id, int toolTier, Block[] effectiveBlocks) {
		super(id);
		this.toolTier = toolTier;
		this.effectiveBlocks = effectiveBlocks;
		maxStackSize = 1;
		maxDamage = 32 << toolTier;
	}

	@Override
	public float getStrVsBlock(Block block) {
		for (Block effective : effectiveBlocks) {
			if (effective == block) {
				return (toolTier + 1) * 2;
			}
		}
		return 1.0F;
	}
}
