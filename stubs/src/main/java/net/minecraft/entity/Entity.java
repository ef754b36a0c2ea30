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
		float w = width / 2.0F;
		double minY = y - yOffset;
		boundingBox = new AxisAlignedBB(x - w, minY, z - w, x + w, minY + height, z + w);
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
		double ox = dx, oy = dy, oz = dz;
		List boxes = world.getCollidingBoundingBoxes(boundingBox.expandTowards(dx, dy, dz));
		AxisAlignedBB b = boundingBox;
		for (Object o : boxes) {
			AxisAlignedBB c = (AxisAlignedBB) o;
			if (c.maxX > b.minX && c.minX < b.maxX && c.maxZ > b.minZ && c.minZ < b.maxZ)
				dy = dy > 0 && c.minY >= b.maxY ? Math.min(dy, c.minY - b.maxY) : dy < 0 && c.maxY <= b.minY ? Math.max(dy, c.maxY - b.minY) : dy;
		}
		b = b.offset(0, dy, 0);
		for (Object o : boxes) {
			AxisAlignedBB c = (AxisAlignedBB) o;
			if (c.maxY > b.minY && c.minY < b.maxY && c.maxZ > b.minZ && c.minZ < b.maxZ)
				dx = dx > 0 && c.minX >= b.maxX ? Math.min(dx, c.minX - b.maxX) : dx < 0 && c.maxX <= b.minX ? Math.max(dx, c.maxX - b.minX) : dx;
		}
		b = b.offset(dx, 0, 0);
		for (Object o : boxes) {
			AxisAlignedBB c = (AxisAlignedBB) o;
			if (c.maxY > b.minY && c.minY < b.maxY && c.maxX > b.minX && c.minX < b.maxX)
				dz = dz > 0 && c.minZ >= b.maxZ ? Math.min(dz, c.minZ - b.maxZ) : dz < 0 && c.maxZ <= b.minZ ? Math.max(dz, c.maxZ - b.minZ) : dz;
		}
		boundingBox = b.offset(0, 0, dz);
		onGround = oy != dy && oy < 0;
		isCollidedHorizontally = ox != dx || oz != dz;
		if (ox != dx) motionX = 0;
		if (oy != dy) motionY = 0;
		if (oz != dz) motionZ = 0;
		posX = (boundingBox.minX + boundingBox.maxX) / 2.0D;
		posY = boundingBox.minY + yOffset;
		posZ = (boundingBox.minZ + boundingBox.maxZ) / 2.0D;
	}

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
