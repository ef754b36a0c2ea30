// Stands in for the base game's BlockBookshelf block of the finite registry.
package net.minecraft.game.level.block;

public class BlockBookshelf extends Block {
	public BlockBookshelf(int id, int tex) {
		super(id, tex, net.minecraft.game.lighting.material.Material.wood);
	}
}
