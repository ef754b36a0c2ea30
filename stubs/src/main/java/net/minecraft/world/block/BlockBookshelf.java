// Stands in for the base game's bookshelf block: wood that drops nothing.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.world.material.Material;

public class BlockBookshelf extends Block {
	public BlockBookshelf(int id, int tex) {
		super(id, tex, Material.wood);
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}
}
