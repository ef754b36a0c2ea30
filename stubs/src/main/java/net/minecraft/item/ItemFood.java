// Stands in for the base game's food item.
package net.minecraft.item;

public class ItemFood extends Item {

	public ItemFood(int id, int healAmount) {
		super(id);
		maxStackSize = 1;
	}
}
