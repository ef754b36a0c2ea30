// Stands in for the base game's painting item.
package net.minecraft.item;

public class ItemPainting extends Item {

	public ItemPainting(int id) {
		super(id);
		maxStackSize = 1;
	}
}
