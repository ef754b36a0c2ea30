// Stands in for the base game's BlockFire block of the finite registry.
package net.minecraft.game.level.block;

public class BlockFire extends Block {
	public BlockFire(int id, int tex) {
		super(id, tex, net.minecraft.game.lighting.material.Material.plants);
	}
	public boolean isOpaqueCube() {
		return false;
	}

	public boolean isCollidable() {
		return false;
	}
}
