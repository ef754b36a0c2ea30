// Stands in for the base game's dropped item of the finite level: falls, bounces and expires.
package net.minecraft.game.entity.item;

import net.minecraft.game.entity.Entity;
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
}
