// Stands in for the base game's BlockDirt block of the finite registry.
package net.minecraft.game.level.block;

public class BlockDirt extends Block {
	public BlockDirt(int id, int tex) {
		super(id, tex, net.minecraft.game.lighting.material.Material.ground);
	}
}
