// Stands in for the base game's BlockFlowingWater block of the finite registry.
package net.minecraft.game.level.block;

public class BlockFlowingWater extends Block {
	public BlockFlowingWater(int id, net.minecraft.game.lighting.material.Material material) {
		super(id, 14, material);
	}
	public boolean isOpaqueCube() {
		return false;
	}

	public boolean isCollidable() {
		return false;
	}
}
