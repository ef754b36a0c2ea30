// Stands in for the base game's BlockLog block of the finite registry.
package net.minecraft.game.level.block;

public class BlockLog extends Block {
	public BlockLog(int id) {
		super(id, 20, net.minecraft.game.lighting.material.Material.wood);
	}
	public Block setTopTexture(int top) {
		return this;
	}
}
