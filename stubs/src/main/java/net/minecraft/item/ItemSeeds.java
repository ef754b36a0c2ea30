// Stands in for the base game's seeds item, which plants the given block.
package net.minecraft.item;

public class ItemSeeds extends Item {

	public ItemSeeds(int id, int blockType) {
		super(id);
	}
}
