// Stands in for the base game's sponge block.
package net.minecraft.world.block;

import net.minecraft.world.material.Material;

public class BlockSponge extends Block {
	public BlockSponge(int id) {
		super(id, 48, Material.sponge);
	}
}
