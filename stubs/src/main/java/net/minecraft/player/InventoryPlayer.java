// Stands in for the base game's player inventory of the infinite world: 36 main slots, 4 armour slots, the held slot.
package net.minecraft.player;

import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

public class InventoryPlayer {
	public ItemStack[] mainInventory = new ItemStack[36];
	public ItemStack[] armorInventory = new ItemStack[4];
	public int currentItem;
	private final Player player;

	public InventoryPlayer(Player player) {
		this.player = player;
	}

	/** Slots past the main inventory are the armour slots. */
	public ItemStack getStackInSlot(int slot) {
		return slot < mainInventory.length ? mainInventory[slot] : armorInventory[slot - mainInventory.length];
	}

	/** The armour pieces' protection, lowered as they wear: 0 without armour. */
	public int getTotalArmorValue() {
		int protection = 0, durabilityLeft = 0, durability = 0;
		for (ItemStack stack : armorInventory) {
			if (stack != null && stack.getItem() instanceof ItemArmor) {
				protection += ((ItemArmor) stack.getItem()).damageReduceAmount;
				durabilityLeft += stack.getMaxDamage() - stack.itemDamage;
				durability += stack.getMaxDamage();
			}
		}
		return durability == 0 ? 0 : (protection - 1) * durabilityLeft / durability + 1;
	}

	/** Throws every stack out around the player and empties the slots. */
	public void dropAllItems() {
		for (int i = 0; i < mainInventory.length; i++) {
			player.dropItemRandomly(mainInventory[i], true);
			mainInventory[i] = null;
		}
		for (int i = 0; i < armorInventory.length; i++) {
			player.dropItemRandomly(armorInventory[i], true);
			armorInventory[i] = null;
		}
	}
}
