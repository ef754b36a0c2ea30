// Stands in for the base game's pickaxe: harvests rock and iron blocks, the harder ores from a higher tier.
package net.minecraft.item;

import net.minecraft.world.block.Block;
import net.minecraft.world.material.Material;

public class ItemPickaxe extends ItemTool {

	public ItemPickaxe(int id, int toolTier) {
		super(id, toolTier, new Block[] {Block.cobblestone, Block.doubleStoneSlab, Block.stoneSlab, Block.stone, Block.mossStone, Block.bricks,
				Block.ironOre, Block.ironBlock, Block.coalOre, Block.goldBlock, Block.goldOre, Block.diamondOre, Block.diamondBlock, Block.oreCopper, Block.oreTin});
	}

	@Override
	public boolean canHarvestBlock(Block block) {
		if (block == Block.obsidian) {
			return toolTier == 3;
		}
		if (block == Block.diamondBlock || block == Block.diamondOre || block == Block.goldBlock || block == Block.goldOre) {
			return toolTier >= 2;
		}
		if (block == Block.ironBlock || block == Block.ironOre) {
			return toolTier >= 1;
		}
		return block.material == Material.rock || block.material == Material.iron;
	}
}
