// Stands in for the base game's living entity base of the infinite world: health, hurt, death, drops and the living update.
package net.minecraft.entity;

import com.nbt.tag.CompoundTag;

import net.minecraft.game.physics.Vec3;
import net.minecraft.world.World;

public class EntityLiving extends Entity {
	public int health = 10;
	public int maxHealth = 20;
	public int deathTime, attackTime, entityAge, hurtResistantTime;
	public int maxHurtResistantTime = 20;
	public float attackedAtYaw, cameraPitch;
	public String texture = "/char.png";
	public Entity attackTarget;

	public EntityLiving(World world) {
		super(world);
		preventEntitySpawning = true;
	}

	@Override
	public boolean canBeCollidedWith() {
		return !isDead;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		if (hurtResistantTime > 0) {
			hurtResistantTime--;
		}
		if (attackTime > 0) {
			attackTime--;
		}
		if (health <= 0 && ++deathTime > 20) {
			setEntityDead();
		}
		onLivingUpdate();
	}

	/** Turns to and walks at attackTarget, attacking it when ready, then falls and moves with friction. */
	public void onLivingUpdate() {
		entityAge++;
		if (attackTarget != null && attackTarget.isDead) {
			attackTarget = null;
		}
		if (health > 0 && attackTarget != null) {
			double dx = attackTarget.posX - posX, dy = attackTarget.posY - posY, dz = attackTarget.posZ - posZ;
			double flat = Math.sqrt(dx * dx + dz * dz);
			rotationYaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
			if (flat > 0.0D) {
				motionX = dx / flat * 0.1D;
				motionZ = dz / flat * 0.1D;
			}
			if (attackTime <= 0) {
				attackEntity(attackTarget, (float) Math.sqrt(flat * flat + dy * dy));
			}
		}
		motionY -= 0.08D;
		moveEntity(motionX, motionY, motionZ);
		motionX *= onGround ? 0.546D : 0.91D;
		motionY *= 0.98D;
		motionZ *= onGround ? 0.546D : 0.91D;
	}

	protected void attackEntity(Entity entity, float distance) {
	}

	public boolean canEntityBeSeen(Entity entity) {
		return world.rayTraceBlocks(new Vec3(posX, posY + getEyeHeight(), posZ), new Vec3(entity.posX, entity.posY + entity.getEyeHeight(), entity.posZ)) == null;
	}

	public void heal(int amount) {
		if (health > 0) {
			health = Math.min(maxHealth, health + amount);
		}
	}

	/** Takes the damage unless dead or still recovering from the last hit; dies at zero health. */
	@Override
	public boolean attackEntityFrom(Entity entity, int damage) {
		entityAge = 0;
		// During the first half of the resistant time the base game still applies the part of a
		// hit that exceeds the previous one; this stub refuses every such hit.
		if (health <= 0 || hurtResistantTime > maxHurtResistantTime / 2) {
			return false;
		}
		health -= damage;
		hurtResistantTime = maxHurtResistantTime;
		if (entity != null) {
			attackedAtYaw = (float) (Math.atan2(entity.posZ - posZ, entity.posX - posX) * 180.0D / Math.PI) - rotationYaw;
		}
		if (health <= 0) {
			onDeath(entity);
		}
		return true;
	}

	public void onDeath(Entity entity) {
		int id = getDropId();
		if (id > 0) {
			entityDropItem(id, 1, 0.0F);
		}
	}

	protected int getDropId() {
		return 0;
	}

	public void respawn() {
		isDead = false;
		deathTime = 0;
		hurtResistantTime = 0;
		health = maxHealth;
	}

	protected float getBrightnessWeight(int x, int y, int z) {
		return 0.0F;
	}

	public boolean canSpawnAt(float x, float y, float z) {
		return getBrightnessWeight((int) x, (int) y, (int) z) >= 0.0F;
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		// Only health is saved here; the base game also saves the hurt, death and attack times.
		tag.setShort("Health", (short) health);
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		health = tag.getShort("Health");
	}
}
