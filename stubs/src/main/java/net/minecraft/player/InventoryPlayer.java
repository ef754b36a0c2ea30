// Stands in for the base game's player inventory of the infinite world: 36 main slots, 4 armour slots, the held slot.
package net.minecraft.player;

import com.nbt.tag.CompoundTag;
import com.nbt.tag.ListTag;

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

	/** Keeps the occupied slots as an Inventory list, each entry with its slot number (armour after the main slots). */
	public void writeToNBT(CompoundTag tag) {
		ListTag list = new ListTag();
		for (int i = 0; i < mainInventory.length + armorInventory.length; i++) {
			ItemStack stack = getStackInSlot(i);
			if (stack != null) {
				CompoundTag slot = stack.writeToNBT(new CompoundTag());
				slot.setByte("Slot", (byte) i);
				list.appendTag(slot);
			}
		}
		tag.setTag("Inventory", list);
	}

	public void readFromNBT(CompoundTag tag) {
		ListTag list = tag.getTagList("Inventory");
		mainInventory = new ItemStack[36];
		armorInventory = new ItemStack[4];
		for (int i = 0; i < list.tagCount(); i++) {
			CompoundTag slot = (CompoundTag) list.tagAt(i);
			int index = slot.getByte("Slot") & 255;
			if (index < mainInventory.length) {
				mainInventory[index] = new ItemStack(slot);
			} else {
				armorInventory[index - mainInventory.length] = new ItemStack(slot);
			}
		}
	}
}
