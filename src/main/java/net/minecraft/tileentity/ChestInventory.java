/*
 * Keeps a chest's item stacks in a slot array behind the inventory interface, and saves and loads
 * them through NBT. Items leave a slot whole or split off through decrStackSize, enter through
 * setInventorySlotContents capped at 64, and are written as a list of compound tags that each
 * carry their slot index. Loading swaps in a fresh 27-slot array and fills only the slots whose
 * stored index fits it.
 */
package net.minecraft.tileentity;

import com.nbt.tag.CompoundTag;
import com.nbt.tag.ListTag;

import net.minecraft.core.IInventory;
import net.minecraft.item.ItemStack;

public final class ChestInventory extends TileEntity implements IInventory {
    private ItemStack[] slots = new ItemStack[36];

    public final int getSizeInventory() {
        return 27;
    }

    public final ItemStack getStackInSlot(int slot) {
        return this.slots[slot];
    }

    /**
     * Hands back the whole stack object and empties the slot when it holds no more than amount;
     * otherwise splitStack peels amount off, e.g. 10 in the slot and amount 4 returns a new stack
     * of 4 and leaves 6. An empty slot gives null.
     */
    public final ItemStack decrStackSize(int slot, int amount) {
        if(this.slots[slot] != null) {
            ItemStack stack;
            if(this.slots[slot].stackSize <= amount) {
                stack = this.slots[slot];
                this.slots[slot] = null;
                return stack;
            } else {
                stack = this.slots[slot].splitStack(amount);
                if(this.slots[slot].stackSize == 0) {
                    this.slots[slot] = null;
                }

                return stack;
            }
        } else {
            return null;
        }
    }

    public final void setInventorySlotContents(int slot, ItemStack stack) {
        this.slots[slot] = stack;
        // The caller's stack object itself is clipped after being stored, so an 80-item stack
        // becomes 64 in place.
        if(stack != null && stack.stackSize > this.getInventoryStackLimit()) {
            stack.stackSize = this.getInventoryStackLimit();
        }

    }

    public final String getInventoryName() {
        return "Chest";
    }

    @Override
    public final void readFromNBT(CompoundTag tag) {
        ListTag items = tag.getTagList("Items");
        this.slots = new ItemStack[27];

        for(int i = 0; i < items.tagCount(); ++i) {
            CompoundTag slotTag = (CompoundTag)items.tagAt(i);
            // the slot index is stored as a byte and read back unsigned
            int slot = slotTag.getByte("Slot") & 255;
            // Entries whose index does not fit the new array are dropped without error.
            if(slot >= 0 && slot < this.slots.length) {
                this.slots[slot] = new ItemStack(slotTag);
            }
        }

    }

    @Override
    public final void writeToNBT(CompoundTag tag) {
        // The "id" string goes into the same tag as the items list.
        tag.setString("id", "Chest");
        ListTag items = new ListTag();

        for(int i = 0; i < this.slots.length; ++i) {
            // Only occupied slots become entries, so each entry must carry its own index for
            // readFromNBT to place it.
            if(this.slots[i] != null) {
                CompoundTag slotTag = new CompoundTag();
                slotTag.setByte("Slot", (byte)i);
                this.slots[i].writeToNBT(slotTag);
                items.appendTag(slotTag);
            }
        }

        tag.setTag("Items", items);
    }

    public final int getInventoryStackLimit() {
        return 64;
    }
}
