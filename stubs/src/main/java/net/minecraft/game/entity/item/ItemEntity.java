// Stands in for the base game's dropped item of the finite level: falls, bounces, expires and is picked up.
package net.minecraft.game.entity.item;

import net.minecraft.game.entity.Entity;
import net.minecraft.game.entity.player.Player;
import net.minecraft.game.item.ItemStack;
import net.minecraft.game.level.Level;

public class ItemEntity extends Entity
{
	public ItemStack item;
	public int throwTime = 0;
	public int delayBeforeCanPickup = 0;
	public int age = 0;

	public ItemEntity(Level level, double x, double y, double z, ItemStack item)
	{
		super(level);
		setSize(0.25F, 0.25F);
		heightOffset = height / 2.0F;
		setPos(x, y, z);
		this.item = item;
		yaw = random.nextFloat() * 360.0F;
		motionX = random.nextFloat() * 0.2F - 0.1F;
		motionY = 0.2D;
		motionZ = random.nextFloat() * 0.2F - 0.1F;
	}

	@Override public void tick()
	{
		super.tick();
		if (throwTime > 0)
			throwTime--;
		if (delayBeforeCanPickup > 0)
			delayBeforeCanPickup--;
		motionY -= 0.04D;
		move(motionX, motionY, motionZ);
		motionX *= onGround ? 0.7D * 0.98D : 0.98D;
		motionY *= 0.98D;
		motionZ *= onGround ? 0.7D * 0.98D : 0.98D;
		if (++age >= 6000)
			remove();
	}

	/** Once its pickup delays have run out, fills stacks of the same item, then free slots. */
	@Override public void playerTouch(Player player)
	{
		// Unlike the base game, no pickup sound is played here when items go into the inventory.
		if (throwTime > 0 || delayBeforeCanPickup > 0)
			return;
		ItemStack[] slots = player.inventory.mainSlots;
		for (int i = 0; i < slots.length && item.count > 0; i++)
			if (slots[i] != null && slots[i].itemId == item.itemId && slots[i].damage == item.damage)
			{
				int moved = Math.min(item.count, item.getItem().maxStackSize - slots[i].count);
				if (moved > 0)
				{
					slots[i].count += moved;
					slots[i].popTime = 5;
					item.count -= moved;
				}
			}
		for (int i = 0; i < slots.length && item.count > 0; i++)
			if (slots[i] == null)
			{
				slots[i] = item.split(item.count);
				slots[i].popTime = 5;
			}
		if (item.count == 0)
			remove();
	}
}
