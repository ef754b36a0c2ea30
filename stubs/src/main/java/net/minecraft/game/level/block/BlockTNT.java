// Stands in for the base game's BlockTNT block of the finite registry.
package net.minecraft.game.level.block;

public class BlockTNT extends Block {
	public BlockTNT(int id, int tex) {
		super(id, tex, net.minecraft.game.lighting.material.Material.rock);
	}
}
