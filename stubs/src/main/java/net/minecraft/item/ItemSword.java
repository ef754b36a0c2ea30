// Stands in for the base game's sword.
package net.minecraft.item;

public class ItemSword extends Item {

	public ItemSword(int id, int toolTier) {
		super(id);
		maxStackSize = 1;
		maxDamage = 32 << toolTier;
	}
}
