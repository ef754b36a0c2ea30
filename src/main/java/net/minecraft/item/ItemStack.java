/*
 * Holds a count of one item or block id together with a damage value, built from a Block, an Item,
 * a raw id, or an NBT compound. Item-based constructors use itemId, so getItem and getMaxDamage
 * index itemsList directly with itemID.
 */
package net.minecraft.item;

import com.nbt.tag.CompoundTag;

import net.minecraft.world.block.Block;

public final class ItemStack {
   public int stackSize;
   public int animationTicks;
   public int itemID;
   public int itemDamage;

   public ItemStack(Block block) {
      this(block, 1);
   }

   public ItemStack(Block block, int count) {
      this(block.blockId, count);
   }

   public ItemStack(Item item) {
      this(item, 1);
   }

   public ItemStack(Item item, int count) {
      // Uses the full item id, so a stack of Item(6) holds itemID 262.
      this(item.itemId, count);
   }

   public ItemStack(int itemID) {
      this(itemID, 1);
   }

   public ItemStack(int itemID, int count) {
      this.stackSize = 0;
      this.itemID = itemID;
      this.stackSize = count;
   }

   public ItemStack(int itemID, int count, int damage) {
      this.stackSize = 0;
      this.itemID = itemID;
      this.stackSize = count;
      this.itemDamage = damage;
   }

   public ItemStack(CompoundTag tag) {
      this.stackSize = 0;
      this.itemID = tag.getShort("id");
      this.stackSize = tag.getByte("Count");
      this.itemDamage = tag.getShort("Damage");
   }

   /**
    * Subtracts from this stack and returns a new one with the same id and damage; decrStackSize
    * calls it only when this stack holds more than amount.
    */
   public final ItemStack splitStack(int amount) {
      this.stackSize -= amount;
      return new ItemStack(this.itemID, amount, this.itemDamage);
   }

   public final Item getItem() {
      return Item.itemsList[this.itemID];
   }

   /**
    * The id and damage are narrowed to short and the count to a signed byte, so the count kept
    * across a save is -128 to 127.
    */
   public final CompoundTag writeToNBT(CompoundTag tag) {
      tag.setShort("id", (short)this.itemID);
      tag.setByte("Count", (byte)this.stackSize);
      tag.setShort("Damage", (short)this.itemDamage);
      return tag;
   }

   public final int getMaxDamage() {
      return Item.itemsList[this.itemID].getMaxDamage();
   }

   /**
    * Once damage passes the item's maximum, one item is used up and damage starts over: with
    * maxDamage 32, damage 32 plus 1 gives 33, so a stack of 1 drops to 0 and damage resets to 0.
    * The count never goes below 0.
    */
   public final void damageItem(int amount) {
      this.itemDamage += amount;
      if(this.itemDamage > this.getMaxDamage()) {
         --this.stackSize;
         if(this.stackSize < 0) {
            this.stackSize = 0;
         }

         this.itemDamage = 0;
      }

   }
}
