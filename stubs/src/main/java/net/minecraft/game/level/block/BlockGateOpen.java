// Stands in for the base game's BlockGateOpen block of the finite registry.
package net.minecraft.game.level.block;

public class BlockGateOpen extends Block {
	public BlockGateOpen(int id, int tex) {
		super(id, tex, net.minecraft.game.lighting.material.Material.rock);
	}
}
