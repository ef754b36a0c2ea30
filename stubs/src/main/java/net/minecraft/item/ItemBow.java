// Stands in for the base game's bow.
package net.minecraft.item;

public class ItemBow extends Item {

	public ItemBow(int id) {
		super(id);
		maxStackSize = 1;
	}
}
