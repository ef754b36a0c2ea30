// Stands in for the base game's BlockMetal block of the finite registry.
package net.minecraft.game.level.block;

public class BlockMetal extends Block {
	public BlockMetal(int id, int tex) {
		super(id, tex, net.minecraft.game.lighting.material.Material.rock);
	}
}
