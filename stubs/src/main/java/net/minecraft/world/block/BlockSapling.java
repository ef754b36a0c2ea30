// Stands in for the base game's sapling: a plant like the flowers.
package net.minecraft.world.block;

public class BlockSapling extends BlockFlower {
	public BlockSapling(int id, int tex) {
		super(id, tex);
		this.setBlockBounds(0.1F, 0.0F, 0.1F, 0.9F, 0.8F, 0.9F);
	}
}
