// Stands in for the base game's BlockStone block of the finite registry.
package net.minecraft.game.level.block;

public class BlockStone extends Block {
	public BlockStone(int id, int tex) {
		super(id, tex, net.minecraft.game.lighting.material.Material.rock);
	}
}
