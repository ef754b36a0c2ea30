// Stands in for the base game's entity of the finite level: position, motion, box, block collision.
package net.minecraft.game.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.game.entity.player.Player;
import net.minecraft.game.level.Level;
import net.minecraft.game.level.block.Block;
import net.minecraft.game.lighting.material.Material;
import net.minecraft.game.physics.AxisAlignedBB;

public class Entity
{
	public Level level;
	public float x, y, z;
	public float prevPosX, prevPosY, prevPosZ;
	public double motionX, motionY, motionZ;
	public float yaw, pitch, prevYaw, prevPitch;
	public AxisAlignedBB boundingBox;
	public boolean onGround = false;
	public boolean removed = false;
	/** Height of the position above the bottom of the box. */
	public float heightOffset = 0.0F;
	public float width = 0.6F;
	public float height = 1.8F;
	public float distanceWalked, prevDistanceWalked;
	public Random random = new Random();
	public String textureName;

	public Entity(Level level)
	{
		this.level = level;
		setPos(0.0D, 0.0D, 0.0D);
	}

	/** Puts the entity at the level's spawn, lifted until its box is free. */
	public void resetPos()
	{
		if (level != null)
		{
			setPos(level.spawnX + 0.5D, level.spawnY + heightOffset, level.spawnZ + 0.5D);
			while (y < level.height + heightOffset && !getCubes(boundingBox).isEmpty())
				setPos(x, y + 1.0D, z);
		}
		motionX = motionY = motionZ = 0.0D;
		yaw = pitch = 0.0F;
		removed = false;
	}

	public void remove()
	{
		removed = true;
		if (level != null)
			level.removeEntity(this);
	}

	public void setSize(float width, float height)
	{
		this.width = width;
		this.height = height;
	}

	public void setPos(double x, double y, double z)
	{
		this.x = (float)x;
		this.y = (float)y;
		this.z = (float)z;
		float half = width / 2.0F;
		float bottom = this.y - heightOffset;
		boundingBox = new AxisAlignedBB(this.x - half, bottom, this.z - half, this.x + half, bottom + height, this.z + half);
	}

	public void moveTo(double x, double y, double z, float yaw, float pitch)
	{
		setPos(x, y, z);
		prevPosX = this.x;
		prevPosY = this.y;
		prevPosZ = this.z;
		this.prevYaw = this.yaw = yaw;
		this.prevPitch = this.pitch = pitch;
	}

	public void tick()
	{
		prevPosX = x;
		prevPosY = y;
		prevPosZ = z;
		prevYaw = yaw;
		prevPitch = pitch;
		prevDistanceWalked = distanceWalked;
	}

	/** Moves by the amounts, stopped by block boxes: y first, then x, then z. */
	public void move(double dx, double dy, double dz)
	{
		// No step-up onto ledges and no fall distance, so drops never hurt, where the base game's
		// entity does both.
		double[] want = {dx, dy, dz};
		double[] allowed = {dx, dy, dz};
		List boxes = getCubes(boundingBox.expandTowards(dx, dy, dz));
		for (int axis : new int[] {1, 0, 2})
		{
			double[] own = corners(boundingBox);
			for (int i = 0; i < boxes.size(); i++)
			{
				double[] cube = corners((AxisAlignedBB)boxes.get(i));
				int across1 = (axis + 1) % 3, across2 = (axis + 2) % 3;
				if (cube[across1 + 3] <= own[across1] || cube[across1] >= own[across1 + 3] || cube[across2 + 3] <= own[across2] || cube[across2] >= own[across2 + 3])
					continue;
				if (allowed[axis] > 0.0D && cube[axis] >= own[axis + 3])
					allowed[axis] = Math.min(allowed[axis], cube[axis] - own[axis + 3]);
				if (allowed[axis] < 0.0D && cube[axis + 3] <= own[axis])
					allowed[axis] = Math.max(allowed[axis], cube[axis + 3] - own[axis]);
			}
			boundingBox = boundingBox.offset(axis == 0 ? allowed[0] : 0.0D, axis == 1 ? allowed[1] : 0.0D, axis == 2 ? allowed[2] : 0.0D);
		}
		onGround = want[1] < 0.0D && allowed[1] != want[1];
		if (allowed[0] != want[0])
			motionX = 0.0D;
		if (allowed[1] != want[1])
			motionY = 0.0D;
		if (allowed[2] != want[2])
			motionZ = 0.0D;
		x = (float)((boundingBox.minX + boundingBox.maxX) / 2.0D);
		y = (float)(boundingBox.minY + heightOffset);
		z = (float)((boundingBox.minZ + boundingBox.maxZ) / 2.0D);
		distanceWalked += (float)Math.sqrt(allowed[0] * allowed[0] + allowed[2] * allowed[2]) * 0.6F;
	}

	private static double[] corners(AxisAlignedBB box)
	{
		return new double[] {box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ};
	}

	/** Boxes of the solid blocks touching the box; the level's sides and floor count as solid. */
	public List getCubes(AxisAlignedBB box)
	{
		List cubes = new ArrayList();
		for (int bx = (int)Math.floor(box.minX); bx < box.maxX; bx++)
			for (int by = (int)Math.floor(box.minY); by < box.maxY; by++)
				for (int bz = (int)Math.floor(box.minZ); bz < box.maxZ; bz++)
				{
					Block block = Block.blocksList[level.getTile(bx, by, bz)];
					if (bx < 0 || by < 0 || bz < 0 || bx >= level.width || bz >= level.depth)
						cubes.add(new AxisAlignedBB(bx, by, bz, bx + 1, by + 1, bz + 1));
					else if (block != null && block.material.isSolid())
						cubes.add(block.getCollisionBoundingBox(bx, by, bz));
				}
		return cubes;
	}

	public boolean hurt(Entity attacker, int damage)
	{
		return false;
	}

	public boolean isPickable()
	{
		return false;
	}

	/** Called each tick while a living player stands within reach of this entity. */
	public void playerTouch(Player player)
	{
	}

	public boolean isInWater()
	{
		AxisAlignedBB box = boundingBox.grow(0.0D, -0.4D, 0.0D);
		for (int bx = (int)Math.floor(box.minX); bx < box.maxX; bx++)
			for (int by = (int)Math.floor(box.minY); by < box.maxY; by++)
				for (int bz = (int)Math.floor(box.minZ); bz < box.maxZ; bz++)
					if (isWater(bx, by, bz))
						return true;
		return false;
	}

	public boolean isUnderWater()
	{
		return isWater((int)Math.floor(x), (int)Math.floor(y + 0.12F), (int)Math.floor(z));
	}

	private boolean isWater(int bx, int by, int bz)
	{
		Block block = Block.blocksList[level.getTile(bx, by, bz)];
		return block != null && block.material == Material.water;
	}

	public float getShadowRadius()
	{
		return width / 2.0F;
	}
}
