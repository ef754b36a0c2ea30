// Stands in for the base game's BlockSponge block of the finite registry.
package net.minecraft.game.level.block;

public class BlockSponge extends Block {
	public BlockSponge(int id) {
		super(id, 3, net.minecraft.game.lighting.material.Material.ground);
	}
}
