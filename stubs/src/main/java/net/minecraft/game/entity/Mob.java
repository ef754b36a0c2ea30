// Stands in for the base game's living entity of the finite level: health, hurting, dying, walking physics.
package net.minecraft.game.entity;

import net.minecraft.game.level.Level;

public class Mob extends Entity
{
	public int health = 20;
	public int lastHealth;
	public int deathTime = 0;
	public int tickCount = 0;
	public int hurtTime = 0;
	public int maxHurtTime = 0;
	public int noActionTime = 0;
	public int invulnerableTime = 0;
	public int invulnerableDuration = 20;
	public float tilt;
	/** Direction the last hit came from, relative to the yaw. */
	public float hurtDir = 0.0F;
	public float cameraYaw, prevCameraYaw, cameraPitch, prevCameraPitch;

	public Mob(Level level)
	{
		super(level);
		heightOffset = height / 2.0F;
		setPos(x, y, z);
	}

	@Override public void tick()
	{
		super.tick();
		if (invulnerableTime > 0)
			invulnerableTime--;
		if (hurtTime > 0)
			hurtTime--;
		if (health <= 0 && ++deathTime > 20)
			remove();
		aiStep();
		tickCount++;
	}

	/** Falls, slides and bobs: one tick of movement under gravity and friction. */
	public void aiStep()
	{
		noActionTime++;
		double drag = isInWater() ? 0.8D : 0.91D;
		move(motionX, motionY, motionZ);
		motionX *= onGround ? drag * 0.6D : drag;
		motionY = motionY * 0.98D - 0.08D;
		motionZ *= onGround ? drag * 0.6D : drag;
		float speed = (float)Math.min(0.1D, Math.sqrt(motionX * motionX + motionZ * motionZ));
		prevCameraYaw = cameraYaw;
		prevCameraPitch = cameraPitch;
		cameraYaw += ((onGround ? speed : 0.0F) - cameraYaw) * 0.4F;
		cameraPitch += ((onGround ? 0.0F : (float)Math.atan(-motionY * 0.2D) * 15.0F) - cameraPitch) * 0.8F;
	}

	@Override public boolean isPickable()
	{
		return !removed;
	}

	public void heal(int amount)
	{
		if (health <= 0)
			return;
		health = Math.min(20, health + amount);
		invulnerableTime = invulnerableDuration / 2;
	}

	/** Within the first half of the invulnerable time only damage beyond the last hit counts. */
	@Override public boolean hurt(Entity attacker, int damage)
	{
		noActionTime = 0;
		if (health <= 0)
			return false;
		if (invulnerableTime > invulnerableDuration / 2.0F)
		{
			if (lastHealth - damage >= health)
				return false;
			health = lastHealth - damage;
		}
		else
		{
			lastHealth = health;
			invulnerableTime = invulnerableDuration;
			health -= damage;
			hurtTime = maxHurtTime = 10;
		}
		hurtDir = 0.0F;
		if (attacker != null)
			hurtDir = (float)(Math.atan2(attacker.z - z, attacker.x - x) * 180.0D / Math.PI) - yaw;
		if (health <= 0)
			die(attacker);
		return true;
	}

	public void die(Entity killer)
	{
	}

	protected float getEyeHeight()
	{
		return height * 0.85F;
	}
}
