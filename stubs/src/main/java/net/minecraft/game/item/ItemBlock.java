// Stands in for the base game's item of a placeable block: id offset so the item id is the block id.
package net.minecraft.game.item;

public class ItemBlock extends Item
{
	public ItemBlock(int id)
	{
		super(id);
	}
}
