// Stands in for the base game's BlockGlass block of the finite registry.
package net.minecraft.game.level.block;

public class BlockGlass extends Block {
	public BlockGlass(int id, int tex, net.minecraft.game.lighting.material.Material material, boolean sides) {
		super(id, tex, material);
	}
	public boolean isCollidable() {
		return false;
	}
	public boolean isOpaqueCube() {
		return false;
	}
}
