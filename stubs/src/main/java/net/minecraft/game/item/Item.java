// Stands in for the base game's item registry of the finite level: ids from 256, block items below.
package net.minecraft.game.item;

import net.minecraft.game.level.block.Block;

public class Item
{
	public static final Item[] itemsList = new Item[32000];
	public static final Item deathDrop = new Item(0);
	public static final Item stoneDebris = new Item(1);
	public static final Item coal = new Item(7);
	public static final Item diamond = new Item(8);
	public static final Item sapphire = new Item(69);
	public static final Item ruby = new Item(71);

	public final int id;
	public int maxStackSize = 64;
	/** Uses before a stack of this item breaks; 0 for items that do not wear. */
	public int maxDamage = 0;

	public Item(int id)
	{
		this.id = 256 + id;
		itemsList[this.id] = this;
	}

	/** Plain items harvest nothing that needs a tool. */
	public boolean canHarvest(Block block)
	{
		return false;
	}

	public float getStrVsBlock(Block block)
	{
		return 1.0F;
	}
}
