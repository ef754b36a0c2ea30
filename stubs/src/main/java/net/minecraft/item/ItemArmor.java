// Stands in for the base game's armour piece: its protection by slot and its wear by material.
package net.minecraft.item;

public class ItemArmor extends Item {
	private static final int[] REDUCTION_BY_SLOT = {3, 8, 6, 3};
	private static final int[] DURABILITY_BY_SLOT = {11, 16, 15, 13};
	public final int armorType;
	public final int damageReduceAmount;

	public ItemArmor(int id, int material, int renderIndex, int armorType) {
		super(id);
		this.armorType = armorType;
		damageReduceAmount = REDUCTION_BY_SLOT[armorType];
		maxDamage = DURABILITY_BY_SLOT[armorType] * 3 << material;
		maxStackSize = 1;
	}
}
