// Stands in for the base game's BlockGrass block of the finite registry.
package net.minecraft.game.level.block;

public class BlockGrass extends Block {
	public BlockGrass(int id) {
		super(id, 3, net.minecraft.game.lighting.material.Material.ground);
	}
}
