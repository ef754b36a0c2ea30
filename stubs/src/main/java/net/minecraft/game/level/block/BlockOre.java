// Stands in for the base game's BlockOre block of the finite registry.
package net.minecraft.game.level.block;

public class BlockOre extends Block {
	public BlockOre(int id, int tex) {
		super(id, tex, net.minecraft.game.lighting.material.Material.rock);
	}
}
