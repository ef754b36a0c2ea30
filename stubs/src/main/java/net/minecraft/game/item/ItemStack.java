// Stands in for the base game's stack of items: id, count, wear and pickup animation time.
package net.minecraft.game.item;

public final class ItemStack
{
	public int itemId;
	public int count;
	public int damage = 0;
	public int popTime = 0;

	public ItemStack(int itemId)
	{
		this(itemId, 1);
	}

	public ItemStack(Item item, int count)
	{
		this(item.id, count);
	}

	public ItemStack(int itemId, int count)
	{
		this.itemId = itemId;
		this.count = count;
	}

	/** Takes the amount off this stack and returns it as a new stack of the same item and wear. */
	public ItemStack split(int amount)
	{
		ItemStack part = new ItemStack(itemId, amount);
		part.damage = damage;
		count -= amount;
		return part;
	}

	public Item getItem()
	{
		return Item.itemsList[itemId];
	}

	public int getMaxDamage()
	{
		return getItem().maxDamage;
	}

	/** Wears the stack; past its maximum wear one item breaks and the next starts fresh. */
	public void damageItem(int amount)
	{
		if (getMaxDamage() <= 0)
			return;
		damage += amount;
		if (damage > getMaxDamage())
		{
			count--;
			damage = 0;
		}
	}
}
