// Stands in for the base game's BlockFlowingLiquid block of the finite registry.
package net.minecraft.game.level.block;

public class BlockFlowingLiquid extends Block {
	public BlockFlowingLiquid(int id, int liquidId) {
		super(id, 14, net.minecraft.game.lighting.material.Material.water);
	}
	public boolean isOpaqueCube() {
		return false;
	}

	public boolean isCollidable() {
		return false;
	}
}
