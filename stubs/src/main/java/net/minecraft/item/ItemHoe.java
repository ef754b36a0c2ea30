// Stands in for the base game's hoe.
package net.minecraft.item;

public class ItemHoe extends Item {

	public ItemHoe(int id, int toolTier) {
		super(id);
		maxStackSize = 1;
		maxDamage = 32 << toolTier;
	}
}
