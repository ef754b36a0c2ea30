// Stands in for the base game's BlockSand block of the finite registry.
package net.minecraft.game.level.block;

public class BlockSand extends Block {
	public BlockSand(int id, int tex) {
		super(id, tex, net.minecraft.game.lighting.material.Material.sand);
	}
}
