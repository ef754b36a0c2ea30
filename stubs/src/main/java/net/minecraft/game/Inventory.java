// Stands in for the base game's container of item slots in the finite level.
package net.minecraft.game;

import net.minecraft.game.item.ItemStack;

public interface Inventory
{
	int getSizeInventory();

	ItemStack getStackInSlot(int slot);

	ItemStack decrStackSize(int slot, int amount);

	void setInventorySlotContents(int slot, ItemStack stack);

	String getInventoryName();

	int getInventoryStackLimit();
}
