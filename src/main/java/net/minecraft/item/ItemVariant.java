/*
 * Item subclass whose constructor registers only the id, leaving material and slot unused.
 */
package net.minecraft.item;

public final class ItemVariant extends Item {

	public ItemVariant(int id, int material, int slot) {
		super(id);
	}
}
