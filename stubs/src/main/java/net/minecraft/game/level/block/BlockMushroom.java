// Stands in for the base game's BlockMushroom block of the finite registry.
package net.minecraft.game.level.block;

public class BlockMushroom extends BlockFlower {
	public BlockMushroom(int id, int tex) {
		super(id, tex);
	}
}
