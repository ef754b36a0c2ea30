// Stands in for the base game's flint and steel.
package net.minecraft.item;

public class ItemFlintAndSteel extends Item {

	public ItemFlintAndSteel(int id) {
		super(id);
		maxStackSize = 1;
		maxDamage = 64;
	}
}
