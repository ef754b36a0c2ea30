// Stands in for the base game's ore block: coal and diamond ores drop their item, the metal ores drop themselves for smelting.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.world.material.Material;

public class BlockOre extends Block {
	public BlockOre(int id, int tex) {
		super(id, tex, Material.rock);
	}

	@Override
	public int getItemDropped(int metadata, Random random) {
		return this == coalOre ? Item.coal.itemId : this == diamondOre ? Item.diamond.itemId : this.blockId;
	}
}
