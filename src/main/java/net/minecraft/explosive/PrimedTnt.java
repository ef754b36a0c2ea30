/*
 * A lit explosive block entity that falls under gravity, loses 2% of its speed per tick and
 * bounces off the ground at half speed. It smokes while the fuse counts down and explodes with
 * strength 4 when it runs out. The fuse is saved as one byte.
 */
package net.minecraft.explosive;

import com.nbt.tag.CompoundTag;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class PrimedTnt extends Entity {

	public int fuse = 0;

	public PrimedTnt(World world, float x, float y, float z) {
		super(world);
		preventEntitySpawning = true;
		setSize(0.98F, 0.98F);
		yOffset = height / 2.0F;
		setPosition(x, y, z);
		float angle = (float) (Math.random() * 3.1415927410125732D * 2.0D);
		motionX = -util.MathHelper.sin(angle * 3.1415927F / 180F) * 0.02F;
		motionY = 0.20000000298023224D;
		motionZ = -util.MathHelper.cos(angle * 3.1415927F / 180F) * 0.02F;
		canTriggerWalking = false;
		fuse = 80;
		prevPosX = x;
		this.prevPosY = y;
		prevPosZ = z;
	}

	@Override
	public final boolean canBeCollidedWith() {
		return !isDead;
	}
	
	public void setInvisible() {
		setSize(0, 0);
	}
	
	public void setInstant() {
		fuse = 0;
	}

	@Override
	public final void onUpdate() {
		this.prevPosX = posX;
		this.prevPosY = posY;
		this.prevPosZ = posZ;
		motionY -= 0.03999999910593033D;
		moveEntity(motionX, motionY, motionZ);
		motionX *= 0.9800000190734863D;
		motionY *= 0.9800000190734863D;
		motionZ *= 0.9800000190734863D;
		if (onGround) {
			motionX *= 0.699999988079071D;
			motionZ *= 0.699999988079071D;
			motionY *= -0.5D;
		}
		// The check reads fuse before decrementing: from 80 it smokes on 80 updates and explodes
		// on the 81st; setInstant makes it explode on the next update.
		if (fuse-- <= 0) {
			isDead = true;
			world.createExplosion(null, posX, posY, posZ, 4.0F);
		} else {
			world.spawnParticle("smoke", this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D);
		}
	}

	@Override
	protected final void writeEntityToNBT(CompoundTag nbttagcompound) {
		// A byte holds fuses up to 127, so the 80-tick default fits.
		nbttagcompound.setByte("Fuse", (byte) fuse);
	}

	@Override
	protected final void readEntityFromNBT(CompoundTag nbttagcompound) {
		fuse = nbttagcompound.getByte("Fuse");
	}
}
