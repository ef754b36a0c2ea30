/*
 * A sheep that sheds cloth blocks the first time a living entity hits it and then stays sheared.
 * The flag is saved and restored under the Sheared key, so a reloaded sheep cannot drop again. All
 * three sounds share one name.
 */
package net.minecraft.animal;

import com.nbt.tag.CompoundTag;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.explosive.EntityItem;
import net.minecraft.world.World;
import net.minecraft.world.block.Block;

public class Sheep extends Animal {

	public boolean sheared = false;

	public Sheep(World world) {
		super(world);
		texture = "/mob/sheep.png";
		setSize(0.9F, 1.3F);
	}
	
	@Override
	public final boolean attackEntityFrom(Entity entity, int damage) {
		if (!sheared && entity instanceof EntityLiving) {
			sheared = true;
			// nextInt(3) gives 0 to 2, so one to three items drop.
			int dropCount = 1 + rand.nextInt(3);

			for (int k = 0; k < dropCount; k++) {
				EntityItem entityitem = entityDropItem(Block.whiteCloth.blockId, 1, 1.0F);
				// Each item gets a small upward kick and a horizontal jitter of up to 0.1 either
				// way per axis.
				entityitem.motionY += rand.nextFloat() * 0.05F;
				entityitem.motionX += (rand.nextFloat() - rand.nextFloat()) * 0.1F;
				entityitem.motionZ += (rand.nextFloat() - rand.nextFloat()) * 0.1F;
			}
		}

		// Damage is passed on whether or not wool dropped.
		return super.attackEntityFrom(entity, damage);
	}

	@Override
	public final void writeEntityToNBT(CompoundTag nbttagcompound) {
		super.writeEntityToNBT(nbttagcompound);
		nbttagcompound.setBoolean("Sheared", sheared);
	}

	@Override
	public final void readEntityFromNBT(CompoundTag nbttagcompound) {
		super.readEntityFromNBT(nbttagcompound);
		sheared = nbttagcompound.getBoolean("Sheared");
	}

	protected final String getLivingSound() {
		return "mob.sheep";
	}

	protected final String getHurtSound() {
		return "mob.sheep";
	}

	protected final String getDeathSound() {
		return "mob.sheep";
	}

}
