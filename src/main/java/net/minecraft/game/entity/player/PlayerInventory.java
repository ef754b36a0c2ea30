package net.minecraft.game.entity.player;

import net.minecraft.game.Inventory;
import net.minecraft.game.item.ArmorItem;
import net.minecraft.game.item.ItemStack;

/**
 * Flat slot index: 0–35 are main slots and 36–39 are the armor slots.
 */
public final class PlayerInventory implements Inventory
{
	public ItemStack[] mainSlots = new ItemStack[36];
	public ItemStack[] armorSlots = new ItemStack[4];
	public int currentSlot = 0;

	private Player player;

	public PlayerInventory(Player player)
	{
		this.player = player;
	}

	public final ItemStack getCurrentItem()
	{
		return mainSlots[currentSlot];
	}

	/**
	 * Returns the first main slot holding the item id, or -1 if none does.
	 */
	private int findItemSlot(int itemId)
	{
		for (int slot = 0; slot < mainSlots.length; slot++)
		{
			if ((mainSlots[slot] == null) || (mainSlots[slot].itemId != itemId))
				continue;

			return slot;
		}

		return -1;
	}

	public final void setCurrentSlot(int itemId)
	{
		int slot = findItemSlot(itemId);

		// Selects the item only when its first stack lies in the first nine slots.
		if (slot >= 0 && slot < 9)
			currentSlot = slot;
	}

	public final boolean consumeItem(int itemId)
	{
		int slot = findItemSlot(itemId);

		if (slot < 0)
			return false;

		// Takes one item, and the slot is cleared once the stack is empty.
		if (--mainSlots[slot].count <= 0)
			mainSlots[slot] = null;

		return true;
	}

	/**
	 * Removes up to the given amount from the stack in a slot and returns the removed stack.
	 */
	@Override
	public final ItemStack decrStackSize(int slot, int amount)
	{
		ItemStack[] slots = mainSlots;

		// Indexes past the main slots map to armor. For example, 37 becomes armor slot 1.
		if (slot >= mainSlots.length)
		{
			slots = armorSlots;
			slot -= mainSlots.length;
		}

		if (slots[slot] != null)
		{
			ItemStack removed;

			// When the amount covers the whole stack, the stack itself is handed out and the slot
			// emptied.
			if (slots[slot].count <= amount)
			{
				removed = slots[slot];
				slots[slot] = null;
				return removed;
			}
			else
			{
				removed = slots[slot].split(amount);

				if (slots[slot].count == 0)
					slots[slot] = null;

				return removed;
			}
		}
		else
			return null;
	}

	/**
	 * Sets the given item stack to the specified slot in the inventory (main or armor section).
	 */
	@Override
	public final void setInventorySlotContents(int slot, ItemStack stack)
	{
		ItemStack[] slots = mainSlots;

		if (slot >= mainSlots.length)
		{
			slots = armorSlots;
			slot -= mainSlots.length;
		}

		slots[slot] = stack;
	}

	/**
	 * Gets the number of slots: the main storage plus the four armor slots.
	 */
	@Override
	public final int getSizeInventory()
	{
		// 36 + 4 = 40 slots.
		return mainSlots.length + armorSlots.length;
	}

	/**
	 * Returns the item stack currently in the given inventory slot.
	 */
	@Override
	public final ItemStack getStackInSlot(int slot)
	{
		ItemStack[] slots = mainSlots;

		if (slot >= mainSlots.length)
		{
			slots = armorSlots;
			slot -= mainSlots.length;
		}

		return slots[slot];
	}

	/**
	 * Returns the name of the inventory.
	 */
	@Override
	public final String getInventoryName()
	{
		return "Inventory";
	}

	/**
	 * Returns the maximum stack size for a inventory slot.
	 */
	@Override
	public final int getInventoryStackLimit()
	{
		return 64;
	}

	/**
	 * Returns the total defense of the worn armor, scaled by the durability the pieces have left.
	 */
	public final int getArmorValue()
	{
		int totalDefense = 0;
		int totalDurability = 0;
		int durabilityLeft = 0;

		for (int slot = 0; slot < armorSlots.length; slot++)
			if (armorSlots[slot] != null && (armorSlots[slot].getItem() instanceof ArmorItem))
			{
				int maxDamage = armorSlots[slot].getMaxDamage();
				int damage = armorSlots[slot].damage;
				durabilityLeft += maxDamage - damage;
				totalDurability += maxDamage;
				int defense = ((ArmorItem)armorSlots[slot].getItem()).defense;
				totalDefense += defense;
			}

		if (totalDurability == 0)
			return 0;
		// Full durability returns the total defense. For example, defense 8 with 100 of 200
		// durability left gives 7*100/200 + 1 = 4, with integer division rounding down.
		return (totalDefense - 1) * durabilityLeft / totalDurability + 1;
	}
}
