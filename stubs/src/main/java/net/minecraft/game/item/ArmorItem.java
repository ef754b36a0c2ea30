// Stands in for the base game's wearable armour piece: a defense value and limited durability.
package net.minecraft.game.item;

public class ArmorItem extends Item
{
	public final int defense;

	public ArmorItem(int id, int defense, int maxDamage)
	{
		super(id);
		this.defense = defense;
		this.maxDamage = maxDamage;
		this.maxStackSize = 1;
	}
}
