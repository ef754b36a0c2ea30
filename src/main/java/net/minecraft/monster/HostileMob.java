/*
 * Shared behaviour for hostile mobs, gated by the static world's passiveMobs flag, which clears
 * targets when set. Otherwise each living update targets the player if within 16 blocks (distance
 * squared under 256) and visible, and a hit retargets onto the attacker. Peaceful difficulty marks
 * the mob dead every update.
 */
package net.minecraft.monster;

import com.nbt.tag.CompoundTag;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class HostileMob extends EntityLiving {

	protected int attackDamage = 2;

	public HostileMob(World world) {
		super(world);
		health = 20;
	}

	@Override
	public void onLivingUpdate() {
		if(World.staticWorld.passiveMobs) {
			attackTarget = null;
		}
		
		float brightness = getBrightness(1.0F);
		// Light above 0.5 advances entityAge by 2 per update.
		if(brightness > 0.5F) {
			entityAge += 2;
		}

		if(!World.staticWorld.passiveMobs) {
			attackTarget = this.findTarget();
		}

		super.onLivingUpdate();
	}

	@Override
	public final void onUpdate() {
		super.onUpdate();

		if (world.difficulty == 0) {
			isDead = true;
		}
	}

	protected Entity findTarget() {
		if(!World.staticWorld.passiveMobs) {
			return world.thePlayer.getDistanceSqToEntity(this) < 256D && canEntityBeSeen(world.thePlayer) ? world.thePlayer
			        : null;
		}
		else {
			return null;
		}
	}

	@Override
	public final boolean attackEntityFrom(Entity entity, int damage) {
		if (super.attackEntityFrom(entity, damage)) {
			if (entity != this && !World.staticWorld.passiveMobs) {
				attackTarget = entity;
			}

			return true;
		}
		else {
			return false;
		}
	}

	protected void attackEntity(Entity entity, float distance) {
		// Hits only when distance is below 2.5 and the two bounding boxes overlap vertically.
		if (distance < 2.5D && entity.boundingBox.maxY > boundingBox.minY && entity.boundingBox.minY < boundingBox.maxY) {
			attackTime = 20;
			entity.attackEntityFrom(this, attackDamage);
		}
	}

	@Override
	protected float getBrightnessWeight(int x, int y, int z) {
		return 0.5F - world.getLightBrightnessForSkyBlocks(x, y, z);
	}

	@Override
	public void writeEntityToNBT(CompoundTag nbttagcompound) {
		super.writeEntityToNBT(nbttagcompound);
	}

	@Override
	public void readEntityFromNBT(CompoundTag nbttagcompound) {
		super.readEntityFromNBT(nbttagcompound);
	}

	@Override
	public final boolean canSpawnAt(float x, float y, float z) {
		int i = (int) x;
		int j = (int) y;
		int k = (int) z;
		// Light 0 always passes the roll; light 7 passes only when nextInt(8) returns 7, one
		// chance in eight; 8 or more never passes.
		return world.getBlockLightValue(i, j, k) <= rand.nextInt(8) && super.canSpawnAt(x, y, z);
	}
}
