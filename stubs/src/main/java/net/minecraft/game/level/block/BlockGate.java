// Stands in for the base game's BlockGate block of the finite registry.
package net.minecraft.game.level.block;

public class BlockGate extends Block {
	public BlockGate(int id, int tex) {
		super(id, tex, net.minecraft.game.lighting.material.Material.rock);
	}
}
