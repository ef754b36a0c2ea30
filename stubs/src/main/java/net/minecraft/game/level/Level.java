// Stands in for the base game's finite level: width x height x depth blocks with light, height map and entities.
package net.minecraft.game.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.game.entity.Entity;
import net.minecraft.game.entity.player.Player;
import net.minecraft.game.level.block.Block;
import net.minecraft.game.physics.AxisAlignedBB;
import net.minecraft.game.physics.MovingObjectPosition;
import net.minecraft.game.physics.Vec3;

public class Level
{
	public int width;
	public int height;
	public int depth;
	public byte[] blocks;
	public byte[] data;
	public byte[] lightData;
	public int[] heightMap;
	public int skyLightLevel = 15;
	public List listeners = new ArrayList();
	public EntityMap entityMap = new EntityMap();
	public Random random = new Random();
	public Player player;
	public int difficulty = 2;
	public int spawnX;
	public int spawnY;
	public int spawnZ;
	public int waterLevel;
	public int cloudHeight;
	public int skyColor = 0x99CCFF;
	public int fogColor = 0xFFFFFF;

	public Level(int width, int height, int depth)
	{
		this.width = width;
		this.height = height;
		this.depth = depth;
		this.blocks = new byte[width * height * depth];
		this.data = new byte[width * height * depth];
		this.lightData = new byte[width * height * depth];
		this.heightMap = new int[width * depth];
		this.waterLevel = height / 2;
		this.cloudHeight = height + 2;
		this.spawnY = height;
	}

	/** Entities of the level, found by box. */
	public static class EntityMap
	{
		public List all = new ArrayList();

		public List getEntitiesExcluding(Entity excluded, AxisAlignedBB box)
		{
			List found = new ArrayList();
			for (int i = 0; i < all.size(); i++)
			{
				Entity e = (Entity)all.get(i);
				if (e != excluded && e.boundingBox.intersectsWith(box))
					found.add(e);
			}
			return found;
		}
	}

	private boolean inside(int x, int y, int z)
	{
		return x >= 0 && y >= 0 && z >= 0 && x < width && y < height && z < depth;
	}

	private int index(int x, int y, int z)
	{
		return (y * depth + z) * width + x;
	}

	public int getTile(int x, int y, int z)
	{
		return inside(x, y, z) ? blocks[index(x, y, z)] & 255 : 0;
	}

	public int getBlockId(int x, int y, int z)
	{
		return getTile(x, y, z);
	}

	public int getBlockMetadata(int x, int y, int z)
	{
		return inside(x, y, z) ? data[index(x, y, z)] & 255 : 0;
	}

	public boolean setBlockWithMetadata(int x, int y, int z, int id, int meta)
	{
		if (!inside(x, y, z))
			return false;
		// The base game's block setter also updates light and the height map and notifies
		// neighbours and listeners; this stub only writes the two arrays.
		blocks[index(x, y, z)] = (byte)id;
		data[index(x, y, z)] = (byte)meta;
		return true;
	}

	public float getBrightness(int x, int y, int z)
	{
		if (!inside(x, y, z))
			return skyLightLevel / 15.0F;
		int light = lightData[index(x, y, z)] & 15;
		return 0.05F + light / 15.0F * 0.95F;
	}

	public boolean isBlockOpaque(int x, int y, int z)
	{
		Block block = Block.blocksList[getTile(x, y, z)];
		return block != null && block.isOpaqueCube();
	}

	/** Whether any corner of the cube of half-size r around the point lies in an opaque block. */
	public boolean isSolid(float x, float y, float z, float r)
	{
		for (int i = 0; i < 8; i++)
			if (isBlockOpaque((int)Math.floor(x + ((i & 1) == 0 ? -r : r)), (int)Math.floor(y + ((i & 2) == 0 ? -r : r)), (int)Math.floor(z + ((i & 4) == 0 ? -r : r))))
				return true;
		return false;
	}

	public int getWaterLevel()
	{
		return waterLevel;
	}

	public Vec3 getSkyColor(float partialTicks)
	{
		return colour(skyColor);
	}

	public Vec3 getFogColor(float partialTicks)
	{
		return colour(fogColor);
	}

	private static Vec3 colour(int rgb)
	{
		return new Vec3((rgb >> 16 & 255) / 255.0D, (rgb >> 8 & 255) / 255.0D, (rgb & 255) / 255.0D);
	}

	public void spawnEntityInWorld(Entity entity)
	{
		entityMap.all.add(entity);
	}

	public void removeEntity(Entity entity)
	{
		entityMap.all.remove(entity);
	}

	/** Ticks each entity and drops the removed ones. */
	public void tick()
	{
		// Unlike the base game's level tick, no block updates or scheduled ticks run here; only
		// entities are ticked.
		for (Object entity : new ArrayList(entityMap.all))
			((Entity)entity).tick();
		entityMap.all.removeIf(entity -> ((Entity)entity).removed);
	}

	/**
	 * Empty in this stub, as is addParticle; the base game passes sounds and particles on to its
	 * level listeners.
	 */
	public void playSound(Entity entity, String name, float volume, float pitch)
	{
	}

	public void addParticle(String name, double x, double y, double z, double mx, double my, double mz)
	{
	}

	/** Steps block by block from start to end and returns the first block face the line hits. */
	public MovingObjectPosition rayTraceBlocks(Vec3 start, Vec3 end)
	{
		double dx = end.xCoord - start.xCoord;
		double dy = end.yCoord - start.yCoord;
		double dz = end.zCoord - start.zCoord;
		double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
		// The base game walks the line exactly from one block face to the next; this stub instead
		// samples about four points per block and tests the 27 blocks around each.
		int steps = (int)Math.ceil(length * 4.0D) + 1;
		int lastX = Integer.MIN_VALUE, lastY = 0, lastZ = 0;
		for (int i = 0; i <= steps; i++)
		{
			double t = (double)i / steps;
			int bx = (int)Math.floor(start.xCoord + dx * t);
			int by = (int)Math.floor(start.yCoord + dy * t);
			int bz = (int)Math.floor(start.zCoord + dz * t);
			if (bx == lastX && by == lastY && bz == lastZ)
				continue;
			lastX = bx;
			lastY = by;
			lastZ = bz;
			// Checks the block and its neighbours so a diagonal step cannot skip a corner.
			MovingObjectPosition best = null;
			for (int ox = -1; ox <= 1; ox++)
				for (int oy = -1; oy <= 1; oy++)
					for (int oz = -1; oz <= 1; oz++)
					{
						Block block = Block.blocksList[getTile(bx + ox, by + oy, bz + oz)];
						if (block == null || block.material.isLiquid())
							continue;
						MovingObjectPosition hit = block.collisionRayTrace(this, bx + ox, by + oy, bz + oz, start, end);
						if (hit != null && (best == null || start.distanceTo(hit.hitVec) < start.distanceTo(best.hitVec)))
							best = hit;
					}
			if (best != null)
				return best;
		}
		return null;
	}
}
