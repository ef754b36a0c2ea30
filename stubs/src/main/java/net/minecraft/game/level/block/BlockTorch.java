// Stands in for the base game's BlockTorch block of the finite registry.
package net.minecraft.game.level.block;

public class BlockTorch extends Block {
	public BlockTorch(int id, int tex) {
		super(id, tex, net.minecraft.game.lighting.material.Material.plants);
	}
	public boolean isOpaqueCube() {
		return false;
	}

	public boolean isCollidable() {
		return false;
	}
}
