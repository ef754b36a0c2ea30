// Stands in for the base game's entity base of the infinite world: position, motion, box, block collision, NBT.
package net.minecraft.entity;

import java.util.List;
import java.util.Random;

import com.nbt.tag.CompoundTag;

import net.minecraft.explosive.EntityItem;
import net.minecraft.game.physics.AxisAlignedBB;
import net.minecraft.item.ItemStack;
import net.minecraft.player.Player;
import net.minecraft.world.World;
import net.minecraft.world.material.Material;

public abstract class Entity {
	public World world;
	public double posX, posY, posZ, prevPosX, prevPosY, prevPosZ, motionX, motionY, motionZ;
	public float rotationYaw, rotationPitch, prevRotationYaw, prevRotationPitch;
	public AxisAlignedBB boundingBox = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
	public Random rand = new Random();
	public boolean onGround, isCollidedHorizontally, isDead, preventEntitySpawning, solid;
	public boolean canTriggerWalking = true;
	public float width = 0.6F, height = 1.8F, yOffset, stepHeight;
	public int ticksExisted;

	public Entity(World world) {
		this.world = world;
		setPosition(0, 0, 0);
	}

	public void setSize(float w, float h) {
		width = w;
		height = h;
	}

	public void setPosition(double x, double y, double z) {
		posX = x;
		posY = y;
		posZ = z;
		float halfWidth = width / 2.0F;
		double minY = y - yOffset;
		boundingBox = new AxisAlignedBB(x - halfWidth, minY, z - halfWidth, x + halfWidth, minY + height, z + halfWidth);
	}

	public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
		prevPosX = x;
		prevPosY = y;
		prevPosZ = z;
		rotationYaw = prevRotationYaw = yaw;
		rotationPitch = prevRotationPitch = pitch;
		setPosition(x, y, z);
	}

	/** Moves by the given amounts, stopped by the boxes of solid blocks on each axis in turn (y, x, z). */
	public void moveEntity(double dx, double dy, double dz) {
		// stepHeight is never read and no fall distance is kept, so unlike the base game this stub
		// does not step up onto a block edge.
		double wantX = dx, wantY = dy, wantZ = dz;
		List boxes = world.getCollidingBoundingBoxes(boundingBox.expandTowards(dx, dy, dz));
		AxisAlignedBB box = boundingBox;
		for (Object o : boxes) {
			AxisAlignedBB cube = (AxisAlignedBB) o;
			if (cube.maxX > box.minX && cube.minX < box.maxX && cube.maxZ > box.minZ && cube.minZ < box.maxZ)
				dy = dy > 0 && cube.minY >= box.maxY ? Math.min(dy, cube.minY - box.maxY) : dy < 0 && cube.maxY <= box.minY ? Math.max(dy, cube.maxY - box.minY) : dy;
		}
		box = box.offset(0, dy, 0);
		for (Object o : boxes) {
			AxisAlignedBB cube = (AxisAlignedBB) o;
			if (cube.maxY > box.minY && cube.minY < box.maxY && cube.maxZ > box.minZ && cube.minZ < box.maxZ)
				dx = dx > 0 && cube.minX >= box.maxX ? Math.min(dx, cube.minX - box.maxX) : dx < 0 && cube.maxX <= box.minX ? Math.max(dx, cube.maxX - box.minX) : dx;
		}
		box = box.offset(dx, 0, 0);
		for (Object o : boxes) {
			AxisAlignedBB cube = (AxisAlignedBB) o;
			if (cube.maxY > box.minY && cube.minY < box.maxY && cube.maxX > box.minX && cube.minX < box.maxX)
				dz = dz > 0 && cube.minZ >= box.maxZ ? Math.min(dz, cube.minZ - box.maxZ) : dz < 0 && cube.maxZ <= box.minZ ? Math.max(dz, cube.maxZ - box.minZ) : dz;
		}
		boundingBox = box.offset(0, 0, dz);
		onGround = wantY != dy && wantY < 0;
		isCollidedHorizontally = wantX != dx || wantZ != dz;
		if (wantX != dx) motionX = 0;
		if (wantY != dy) motionY = 0;
		if (wantZ != dz) motionZ = 0;
		posX = (boundingBox.minX + boundingBox.maxX) / 2.0D;
		posY = boundingBox.minY + yOffset;
		posZ = (boundingBox.minZ + boundingBox.maxZ) / 2.0D;
	}

	/**
	 * Unlike the base game's update, this only counts the tick: the previous position and rotation
	 * are not copied, so they keep the values last set by setLocationAndAngles.
	 */
	public void onUpdate() {
		ticksExisted++;
	}

	public void setEntityDead() {
		isDead = true;
	}

	public boolean attackEntityFrom(Entity entity, int damage) {
		return false;
	}

	public boolean canBeCollidedWith() {
		return false;
	}

	public void onCollideWithPlayer(Player player) {
	}

	public boolean isInWater() {
		return world.isMaterialInBB(boundingBox.grow(0, -0.4D, 0), Material.water);
	}

	protected float getEyeHeight() {
		return 0.0F;
	}

	public float getBrightness(float partTicks) {
		return world.getLightBrightness(util.MathHelper.floor(posX), util.MathHelper.floor(posY - yOffset + height * 0.66D), util.MathHelper.floor(posZ));
	}

	public double getDistanceSqToEntity(Entity e) {
		double x = posX - e.posX, y = posY - e.posY, z = posZ - e.posZ;
		return x * x + y * y + z * z;
	}

	public EntityItem entityDropItem(int id, int count, float up) {
		EntityItem item = new EntityItem(world, posX, posY + up, posZ, new ItemStack(id, count));
		item.pickupDelay = 10;
		world.spawnEntity(item);
		return item;
	}

	/**
	 * The base game saves position, motion and rotation as lists under Pos, Motion and Rotation,
	 * along with fall distance, fire and air; this stub uses its own separate keys.
	 */
	public void writeToNBT(CompoundTag tag) {
		tag.setDouble("PosX", posX);
		tag.setDouble("PosY", posY);
		tag.setDouble("PosZ", posZ);
		tag.setDouble("MotionX", motionX);
		tag.setDouble("MotionY", motionY);
		tag.setDouble("MotionZ", motionZ);
		tag.setFloat("Yaw", rotationYaw);
		tag.setFloat("Pitch", rotationPitch);
		tag.setBoolean("OnGround", onGround);
		writeEntityToNBT(tag);
	}

	public void readFromNBT(CompoundTag tag) {
		setLocationAndAngles(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"), tag.getFloat("Yaw"), tag.getFloat("Pitch"));
		motionX = tag.getDouble("MotionX");
		motionY = tag.getDouble("MotionY");
		motionZ = tag.getDouble("MotionZ");
		onGround = tag.getBoolean("OnGround");
		readEntityFromNBT(tag);
	}

	protected abstract void writeEntityToNBT(CompoundTag tag);

	protected abstract void readEntityFromNBT(CompoundTag tag);
}
