// Stands in for the base game's BlockStillLiquid block of the finite registry.
package net.minecraft.game.level.block;

public class BlockStillLiquid extends Block {
	public BlockStillLiquid(int id, net.minecraft.game.lighting.material.Material material) {
		super(id, 14, material);
	}
	public boolean isOpaqueCube() {
		return false;
	}

	public boolean isCollidable() {
		return false;
	}
}
