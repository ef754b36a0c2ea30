// Stands in for the base game's stone block: rock that breaks into cobblestone (obsidian drops itself).
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.world.material.Material;

public class BlockStone extends Block {
	public BlockStone(int id, int tex) {
		super(id, tex, Material.rock);
	}

	@Override
	public int getItemDropped(int metadata, Random random) {
		return this == stone ? cobblestone.blockId : this.blockId;
	}
}
