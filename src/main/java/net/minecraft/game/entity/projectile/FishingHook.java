/*
 * Simulates a thrown hook that flies from its shooter under drag and gravity and tests each tick's
 * path against blocks and pickable entities. A hit either sticks the hook into a block or strikes
 * an entity. The recorded block coordinates, block id and inGround flag tie the ticks together:
 * while that block keeps its id the hook stays put and is removed after 1200 ticks, and once the
 * block changes the hook falls loose. The constructor sets the launch position and then calls
 * shoot to set velocity and facing.
 */
package net.minecraft.game.entity.projectile;

import java.util.List;

import net.minecraft.game.entity.Entity;
import net.minecraft.game.entity.Mob;
import net.minecraft.game.level.Level;
import net.minecraft.game.physics.MovingObjectPosition;
import net.minecraft.game.physics.Vec3;
import util.MathHelper;

public class FishingHook extends Entity
{
	/**
	 * Position and id of the block the hook is stuck in; -1 and 0 until a block is hit.
	 */
	private int blockX;
	private int blockY;
	private int blockZ;
	private int blockId;
	private boolean inGround;
	/**
	 * Set to 7 on a block hit and counted down once per tick.
	 */
	public int shakeTimer;
	private Mob shooter;
	private int ticksInGround;
	/**
	 * Ticks since launch or the last release; the shooter can be hit only from the fifth tick on.
	 */
	private int ticksInAir;


	public FishingHook(Level level, Mob shooter)
	{
		super(level);

		this.blockX = -1;
		this.blockY = -1;
		this.blockZ = -1;
		this.blockId = 0;
		this.inGround = false;
		this.shakeTimer = 0;
		this.ticksInAir = 0;

		this.shooter = shooter;
		setSize(0.5F, 0.5F);
		moveTo(shooter.x, shooter.y, shooter.z, shooter.yaw, shooter.pitch);
		// Moves the start 0.16 along (cos yaw, sin yaw), which is perpendicular to the facing
		// direction (-sin yaw, cos yaw), and 0.1 down.
		this.x -= MathHelper.cos(this.yaw / 180.0F * 3.1415927F) * 0.16F;
		this.y -= 0.10000000149011612D;
		this.z -= MathHelper.sin(this.yaw / 180.0F * 3.1415927F) * 0.16F;
		setPos(this.x, this.y, this.z);
		this.heightOffset = 0.0F;
		// Unit look vector from yaw and pitch, passed to shoot with speed 1.5 and spread 1.
		this.motionX = (-MathHelper.sin(this.yaw / 180.0F * 3.1415927F) * MathHelper.cos(this.pitch / 180.0F * 3.1415927F));
		this.motionZ = (MathHelper.cos(this.yaw / 180.0F * 3.1415927F) * MathHelper.cos(this.pitch / 180.0F * 3.1415927F));
		this.motionY = (-MathHelper.sin(this.pitch / 180.0F * 3.1415927F));
		shoot(this.motionX, this.motionY, this.motionZ, 1.5F, 1.0F);
	}

	public final void shoot(double dirX, double dirY, double dirZ, float speed, float spread)
	{
		// Normalizes the direction, adds Gaussian noise with standard deviation 0.0075 times
		// spread on each axis, then scales by speed: direction (0, 0, 2) at speed 1.5 gives about
		// (0, 0, 1.5).
		float length = MathHelper.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
		dirX /= length;
		dirY /= length;
		dirZ /= length;
		dirX += this.random.nextGaussian() * 0.007499999832361937D * spread;
		dirY += this.random.nextGaussian() * 0.007499999832361937D * spread;
		dirZ += this.random.nextGaussian() * 0.007499999832361937D * spread;
		dirX *= speed;
		dirY *= speed;
		dirZ *= speed;
		this.motionX = dirX;
		this.motionY = dirY;
		this.motionZ = dirZ;
		float horizontal = MathHelper.sqrt(dirX * dirX + dirZ * dirZ);
		// Previous angles are set equal to the new ones, so the facing does not blend from the old
		// direction.
		this.prevYaw = (this.yaw = (float)(Math.atan2(dirX, dirZ) * 180.0D / 3.1415927410125732D));
		this.prevPitch = (this.pitch = (float)(Math.atan2(dirY, horizontal) * 180.0D / 3.1415927410125732D));
		this.ticksInGround = 0;
	}

	@Override
	public final void tick()
	{
		super.tick();
		if (this.shakeTimer > 0)
		{
			this.shakeTimer -= 1;
		}

		if (this.inGround)
		{
			int tile = this.level.getTile(this.blockX, this.blockY, this.blockZ);
			// While the recorded block keeps its id, the hook stays stuck and skips all movement;
			// it is removed on the 1200th such tick.
			if (tile == this.blockId)
			{
				this.ticksInGround += 1;
				if (this.ticksInGround == 1200)
				{
					remove();
				}
				return;
			}

			// The block has changed: the hook comes loose with each velocity component scaled by a
			// random factor below 0.2, and both counters reset.
			this.inGround = false;
			this.motionX *= this.random.nextFloat() * 0.2F;
			this.motionY *= this.random.nextFloat() * 0.2F;
			this.motionZ *= this.random.nextFloat() * 0.2F;
			this.ticksInGround = 0;
			this.ticksInAir = 0;
		}
		else
		{
			this.ticksInAir += 1;
		}

		Vec3 start = new Vec3(this.x, this.y, this.z);
		Vec3 end = new Vec3(this.x + this.motionX, this.y + this.motionY, this.z + this.motionZ);
		MovingObjectPosition hit = this.level.rayTraceBlocks(start, end);
		start = new Vec3(this.x, this.y, this.z);
		end = new Vec3(this.x + this.motionX, this.y + this.motionY, this.z + this.motionZ);
		// A block hit shortens the segment to the hit point, so entities behind the block are not
		// considered.
		if (hit != null)
		{
			end = new Vec3(hit.hitVec.xCoord, hit.hitVec.yCoord, hit.hitVec.zCoord);
		}

		// Nearest pickable entity along the path; the shooter is skipped for the first ticks
		Entity closest = null;
		// The search box covers this tick's motion grown by 1; each candidate's box is grown by
		// 0.3 and the nearest intersection along the segment wins, with a distance of 0 meaning
		// none found yet.
		List entities = this.level.entityMap.getEntitiesExcluding(this, this.boundingBox.expandTowards(this.motionX, this.motionY, this.motionZ).grow(1.0D, 1.0D, 1.0D));
		double closestDistance = 0.0D;

		for (int i = 0; i < entities.size(); i++)
		{
			Entity entity = (Entity)entities.get(i);
			if (entity.isPickable() && (entity != this.shooter || this.ticksInAir >= 5))
			{
				float margin = 0.3F;
				MovingObjectPosition entityHit = entity.boundingBox.grow(margin, margin, margin).clip(start, end);
				if (entityHit != null)
				{
					double distance = start.distanceTo(entityHit.hitVec);
					if (distance < closestDistance || closestDistance == 0.0D)
					{
						closest = entity;
						closestDistance = distance;
					}
				}
			}
		}

		if (closest != null)
		{
			hit = new MovingObjectPosition(closest);
		}

		if (hit != null)
		{
			if (hit.entity != null)
			{
				// Player.hurt treats a FishingHook attacker like a monster, so these 4 points are
				// scaled by difficulty there.
				if (hit.entity.hurt(this, 4))
				{
					this.level.playSound(this, "random.drr", 1.0F, 1.2F / (this.random.nextFloat() * 0.2F + 0.9F));
					remove();
				}
				else
				{
					// A refused hit sends the hook back at a tenth of its speed, turned 180
					// degrees; resetting ticksInAir shields the shooter again for 5 ticks.
					this.motionX *= -0.10000000149011612D;
					this.motionY *= -0.10000000149011612D;
					this.motionZ *= -0.10000000149011612D;
					this.yaw += 180.0F;
					this.prevYaw += 180.0F;
					this.ticksInAir = 0;
				}
			}
			else
			{
				this.blockX = hit.x;
				this.blockY = hit.y;
				this.blockZ = hit.z;
				this.blockId = this.level.getTile(this.blockX, this.blockY, this.blockZ);
				// Motion becomes the vector to the hit point and the position is pulled 0.05 back
				// along it, so the move below leaves the hook 0.05 short of the surface.
				this.motionX = ((float)(hit.hitVec.xCoord - this.x));
				this.motionY = ((float)(hit.hitVec.yCoord - this.y));
				this.motionZ = ((float)(hit.hitVec.zCoord - this.z));
				float length = MathHelper.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
				this.x -= this.motionX / length * 0.05000000074505806D;
				this.y -= this.motionY / length * 0.05000000074505806D;
				this.z -= this.motionZ / length * 0.05000000074505806D;
				this.level.playSound(this, "random.drr", 1.0F, 1.2F / (this.random.nextFloat() * 0.2F + 0.9F));
				this.inGround = true;
				this.shakeTimer = 7;
			}
		}
		this.x += this.motionX;
		this.y += this.motionY;
		this.z += this.motionZ;

		float horizontal = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
		this.yaw = ((float)(Math.atan2(this.motionX, this.motionZ) * 180.0D / 3.1415927410125732D));
		this.pitch = ((float)(Math.atan2(this.motionY, horizontal) * 180.0D / 3.1415927410125732D));
		// prevPitch and prevYaw shift by 360 until each difference lies in [-180, 180), then the
		// angles move 20% of the way: prevYaw 170 and yaw -170 give prevYaw -190 and yaw -186.
		while (this.pitch - this.prevPitch < -180.0F)
		{
			this.prevPitch -= 360.0F;
		}
		while (this.pitch - this.prevPitch >= 180.0F)
		{
			this.prevPitch += 360.0F;
		}
		while (this.yaw - this.prevYaw < -180.0F)
		{
			this.prevYaw -= 360.0F;
		}
		while (this.yaw - this.prevYaw >= 180.0F)
		{
			this.prevYaw += 360.0F;
		}


		this.pitch = (this.prevPitch + (this.pitch - this.prevPitch) * 0.2F);
		this.yaw = (this.prevYaw + (this.yaw - this.prevYaw) * 0.2F);
		// Velocity keeps 99% per tick in air or 80% in water, where four bubbles trail a quarter
		// of the motion behind; gravity of 0.03 is subtracted after the drag.
		float drag = 0.99F;
		float gravity = 0.03F;
		if (isInWater())
		{
			for (int bubble = 0; bubble < 4; bubble++)
			{
				float offset = 0.25F;
				this.level.addParticle("bubble", this.x - this.motionX * offset, this.y - this.motionY * offset, this.z - this.motionZ * offset, this.motionX, this.motionY, this.motionZ);
			}
			drag = 0.8F;
		}



		this.motionX *= drag;
		this.motionY *= drag;
		this.motionZ *= drag;
		this.motionY -= gravity;
		setPos(this.x, this.y, this.z);
	}

	@Override public float getShadowRadius()
	{
		return 0.0F;
	}

}
