// Stands in for the base game's BlockOre block of the finite registry.
package net.minecraft.game.level.block;

public class BlockOre extends Block {
	public BlockOre(int id, int tex) {
		super(id, tex, net.minecraft.game.lighting.material.Material.rock);
	}

	public int idDropped(int metadata, java.util.Random random) {
		return id_drop > 0 ? id_drop : id;
	}
}
