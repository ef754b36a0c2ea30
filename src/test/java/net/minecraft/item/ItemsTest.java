/*
 * Checks the Item registry and the stack and chest code built on it. Item.itemsList and
 * ItemBase.allTitles must hold the same item at id 256, fields with numbered names must point at
 * the matching slot, and no item may appear twice. Stacks are split, worn out and saved to NBT,
 * and a chest clamps, splits and reloads its slots.
 */
package net.minecraft.item;

import static org.junit.jupiter.api.Assertions.*;

import com.nbt.tag.CompoundTag;
import net.minecraft.tileentity.ChestInventory;
import org.junit.jupiter.api.Test;

class ItemsTest {
	@Test
	void registryFillsBothTablesAndStacksSplitWearAndSave() throws Exception {
		assertSame(Item.ironShovel, Item.itemsList[256]);
		assertSame(Item.ironShovel, ItemBase.allTitles[256]);
		assertEquals("Iron Shovel", ItemNames.getName(256));
		assertEquals("Iron Axe", ItemNames.getName(Item.ironAxe.itemId));
		int oldNames = 0;
		// A public field whose name is lower-case letters followed only by digits, for example
		// ending in 12, must hold itemsList[256 + 12]. Exactly 61 such fields are expected.
		for (java.lang.reflect.Field field : Item.class.getFields()) {
			String id = field.getName().replaceAll("^[a-z]+", "");
			if (id.matches("\\d+")) {
				assertSame(Item.itemsList[256 + Integer.parseInt(id)], field.get(null), field.getName());
				oldNames++;
			}
		}
		assertEquals(61, oldNames);
		// The count of non-null entries and the count of distinct ones differ if any item sits in
		// two slots.
		assertEquals(java.util.Arrays.stream(Item.itemsList).filter(java.util.Objects::nonNull).count(),
				java.util.Arrays.stream(Item.itemsList).filter(java.util.Objects::nonNull).distinct().count());

		ItemStack stack = new ItemStack(Item.ironShovel.itemId, 3);
		ItemStack taken = stack.splitStack(1);
		assertEquals(2, stack.stackSize);
		assertEquals(1, taken.stackSize);
		assertSame(Item.ironShovel, taken.getItem());

		// Damage up to the maximum keeps the stack. One more point breaks it, leaving stackSize 0
		// and itemDamage reset to 0.
		taken.damageItem(taken.getMaxDamage());
		assertEquals(1, taken.stackSize);
		taken.damageItem(1);
		assertEquals(0, taken.stackSize);
		assertEquals(0, taken.itemDamage);

		stack.itemDamage = 7;
		// The stack rebuilt from writeToNBT must keep the id, the count of 2 and the damage of 7.
		ItemStack read = new ItemStack(stack.writeToNBT(new CompoundTag()));
		assertEquals(stack.itemID, read.itemID);
		assertEquals(2, read.stackSize);
		assertEquals(7, read.itemDamage);
	}

	@Test
	void chestSplitsEmptiesAndKeepsItsContentsThroughNbt() {
		ChestInventory chest = new ChestInventory();
		// A stack of 80 is clamped to 64 when inserted, and taking 10 leaves 54.
		chest.setInventorySlotContents(0, new ItemStack(Item.coal.itemId, 80));
		assertEquals(64, chest.getStackInSlot(0).stackSize);
		assertEquals(10, chest.decrStackSize(0, 10).stackSize);
		assertEquals(54, chest.getStackInSlot(0).stackSize);
		chest.setInventorySlotContents(26, new ItemStack(Item.apple.itemId, 1));
		// Asking for 5 from a one-item slot returns the single item and empties the slot. A
		// further request on the empty slot returns null.
		assertEquals(1, chest.decrStackSize(26, 5).stackSize);
		assertNull(chest.getStackInSlot(26));
		assertNull(chest.decrStackSize(26, 1));

		chest.setInventorySlotContents(5, new ItemStack(Item.diamond.itemId, 2));
		CompoundTag tag = new CompoundTag();
		chest.writeToNBT(tag);
		ChestInventory loaded = new ChestInventory();
		// A fresh chest read from the tag must show the same 54 coal, the diamonds in slot 5 and
		// slot 26 still empty.
		loaded.readFromNBT(tag);
		assertEquals(54, loaded.getStackInSlot(0).stackSize);
		assertEquals(Item.diamond.itemId, loaded.getStackInSlot(5).itemID);
		assertNull(loaded.getStackInSlot(26));
	}
}
