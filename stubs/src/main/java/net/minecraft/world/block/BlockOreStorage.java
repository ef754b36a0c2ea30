// Stands in for the base game's storage block of a mined material (gold, iron, diamond): solid metal.
package net.minecraft.world.block;

import net.minecraft.world.material.Material;

public class BlockOreStorage extends Block {
	public BlockOreStorage(int id, int tex) {
		super(id, tex, Material.iron);
	}
}
