// Stands in for the base game's BlockCrops block of the finite registry.
package net.minecraft.game.level.block;

public class BlockCrops extends Block {
	public BlockCrops(int id, int tex) {
		super(id, tex, net.minecraft.game.lighting.material.Material.plants);
	}
	public boolean isOpaqueCube() {
		return false;
	}

	public boolean isCollidable() {
		return false;
	}
}
