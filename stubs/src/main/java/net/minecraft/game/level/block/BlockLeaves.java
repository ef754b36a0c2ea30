// Stands in for the base game's BlockLeaves block of the finite registry.
package net.minecraft.game.level.block;

public class BlockLeaves extends Block {
	public BlockLeaves(int id, int tex) {
		super(id, tex, net.minecraft.game.lighting.material.Material.leaves);
	}
	public boolean isOpaqueCube() {
		return false;
	}
}
