// Stands in for the base game's BlockGravel block of the finite registry.
package net.minecraft.game.level.block;

public class BlockGravel extends Block {
	public BlockGravel(int id, int tex) {
		super(id, tex, net.minecraft.game.lighting.material.Material.sand);
	}
}
