// Stands in for the base game's BlockSlab block of the finite registry.
package net.minecraft.game.level.block;

public class BlockSlab extends Block {
	public BlockSlab(int id, boolean full) {
		super(id, 6, net.minecraft.game.lighting.material.Material.rock);
	}
}
