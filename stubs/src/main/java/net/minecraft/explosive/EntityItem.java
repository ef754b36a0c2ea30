// Stands in for the base game's dropped-item entity of the infinite world: falls, waits out its pickup delay, vanishes after five minutes.
package net.minecraft.explosive;

import com.nbt.tag.CompoundTag;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Unlike the base game's item, this stub is never picked up on player contact and starts with no
 * random yaw or motion.
 */
public class EntityItem extends Entity {
	public ItemStack item;
	public int pickupDelay;
	private int age;

	public EntityItem(World world, double x, double y, double z, ItemStack item) {
		super(world);
		this.item = item;
		setSize(0.25F, 0.25F);
		yOffset = height / 2.0F;
		setPosition(x, y, z);
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		if (pickupDelay > 0) {
			pickupDelay--;
		}
		motionY -= 0.04D;
		moveEntity(motionX, motionY, motionZ);
		motionX *= onGround ? 0.588D : 0.98D;
		motionY *= 0.98D;
		motionZ *= onGround ? 0.588D : 0.98D;
		if (++age >= 6000) {
			setEntityDead();
		}
	}

	@Override
	protected void writeEntityToNBT(CompoundTag tag) {
		tag.setShort("Age", (short) age);
		tag.setCompoundTag("Item", item.writeToNBT(new CompoundTag()));
	}

	@Override
	protected void readEntityFromNBT(CompoundTag tag) {
		age = tag.getShort("Age");
		item = new ItemStack(tag.getCompoundTag("Item"));
	}
}
