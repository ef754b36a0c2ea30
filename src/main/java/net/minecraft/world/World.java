/*
 * Keeps a block world of chunk columns 128 blocks high, saved under one directory with a
 * compressed NBT level.dat for settings and the player, and runs each tick's simulation. Block,
 * metadata and light reads and writes turn world coordinates into a chunk (x >> 4, z >> 4) and a
 * local cell (x & 15, z & 15), and reach it through the chunk loader. WorldListener objects hear
 * about block, light, entity, sound and particle events. updateEntities advances time, sky
 * darkness, scheduled ticks and random block ticks, while updateEntitiesList moves entities
 * between chunks and unlinks dead ones. Light changes are queued as LightUpdate regions by
 * scheduleLightUpdate and drained by processLightUpdates, which queues neighbours whose stored
 * value differs, so light spreads over later passes.
 */
package net.minecraft.world;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import com.nbt.tag.CompoundTag;
import com.nbt.tag.NamedTag;
import util.MathHelper;
import net.minecraft.client.LoadingScreen;
import net.minecraft.client.entity.ClientEntity;
import net.minecraft.entity.Entity;
import net.minecraft.player.Player;
import net.minecraft.game.physics.AxisAlignedBB;
import net.minecraft.game.physics.MovingObjectPosition;
import net.minecraft.game.physics.Vec3;
import net.minecraft.world.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkLoader;
import net.minecraft.world.chunk.ChunkPopulator;
import net.minecraft.world.gen.WorldGenerator;
import net.minecraft.world.manager.ChunkManager;
import net.minecraft.world.material.Material;

public class World implements BlockAccess {

	/**
	 * Used as a stack of pending LightUpdate regions: scheduleLightUpdate pushes or merges near
	 * its end and processLightUpdates pops from the end.
	 */
	private List pendingLightUpdates;
	/**
	 * Entities ticked by updateEntitiesList; spawnEntity also registers each in the chunk under
	 * its position, and dead ones are dropped from both.
	 */
	private List entityList;
	/**
	 * Queue of ScheduledTick entries; updateEntities takes from the head and puts ticks that are
	 * still waiting back at the tail.
	 */
	private List pendingBlockUpdates;
	public List tileEntityList;
	/**
	 * Ticks since creation; incremented once per updateEntities, saved as Time, and taken mod
	 * 24000 for the day cycle.
	 */
	public long worldTime;
	/**
	 * Packed colours read as three 8-bit channels (bits 16-23, 8-15 and 0-7), each divided by 255
	 * in the colour getters.
	 */
	private long skyColorBase;
	private long cloudColorBase;
	private long fogColorBase;
	/**
	 * Darkness from 0 to 13 subtracted from sky light, recomputed each tick from the celestial
	 * angle; isDaytime treats values below 8 as day.
	 */
	private int skylightSubtracted;
	/**
	 * State of the generator that picks random-tick positions; each step is seed * 3 +
	 * randomTickIncrement with int overflow.
	 */
	private int randomTickSeed;
	private int randomTickIncrement;
	/**
	 * Maps a light level 0..15 to a brightness, filled in by the static initialiser.
	 */
	private static float[] lightBrightnessTable = new float[16];
	/**
	 * Must be set before updateEntities, the sound methods and countLoadedBlocks, which read its
	 * position without a null check.
	 */
	public Entity thePlayer;
	public int difficulty;
	public final ChunkManager chunkProvider;
	public Random rand;
	public int spawnX;
	public int spawnY;
	public int spawnZ;
	public boolean newWorld;
	/**
	 * WorldListener instances, notified of block, light, entity, sound and particle events in the
	 * order they were added.
	 */
	private List worldAccesses;
	private ChunkPopulator chunkLoader;
	private File worldDirectory;
	public long randomSeed;
	/**
	 * Player compound read from level.dat, held until spawnPlayerWithLoadedData applies and clears
	 * it.
	 */
	private CompoundTag playerNBT;
	public long sizeOnDisk;
	public String worldName;
	public boolean farLands;
	public boolean passiveMobs;
	public boolean amplifiedPlusPlus;
	public float worldShrink;
	public boolean valleys;
	public String genType;
	/**
	 * Set to the most recently constructed world at the end of the constructor.
	 */
	public static World staticWorld;
	/**
	 * Equal to Integer.MAX_VALUE, so the horizontal range checks pass for nearly every int
	 * coordinate.
	 */
	public static final int WORLD_SIZE = Integer.MAX_VALUE;
	/**
	 * Block rows 0..127 are stored; reads at or above this height return air or full sky light.
	 */
	public static final int WORLD_HEIGHT = 128;
	
	/**
	 * Reads saves/<worldDir>/level.dat under mcDir and returns its Data compound, or null when the
	 * folder or file is absent or reading throws; the stack trace is printed in that case.
	 */
	public static CompoundTag loadLevelData(File mcDir, String worldDir) {
		File savesDir = new File(mcDir, "saves");
		File worldDirFile;
		if(!(worldDirFile = new File(savesDir, worldDir)).exists()) {
			return null;
		} else {
			File levelDatFile;
			if((levelDatFile = new File(worldDirFile, "level.dat")).exists()) {
				try {
					return LoadingScreen.readCompressed(new FileInputStream(levelDatFile)).getCompoundTag("Data");
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			} else {
				return null;
			}
		}
	}

	/**
	 * Removes saves/<worldDir> by deleting its contents first, since File.delete does not remove a
	 * directory that still has entries.
	 */
	public static void deleteWorld(File mcDir, String worldDir) {
		File savesDir = new File(mcDir, "saves");
		File worldDirFile;
		if((worldDirFile = new File(savesDir, worldDir)).exists()) {
			deleteRecursive(worldDirFile.listFiles());
			worldDirFile.delete();
		}
	}

	/**
	 * Depth first: a directory's children are deleted before the directory itself, so each delete
	 * sees an emptied folder.
	 */
	private static void deleteRecursive(File[] files) {
		for(int i = 0; i < files.length; ++i) {
			if(files[i].isDirectory()) {
				deleteRecursive(files[i].listFiles());
			}

			files[i].delete();
		}
	}

	/**
	 * Sets defaults, opens or creates mcDir/dir, loads the level.dat settings when the file
	 * exists, makes up settings when no seed was found, then builds the chunk loader and writes
	 * level.dat right away.
	 */
	public World(File mcDir, String dir, String genType) {
		this.pendingLightUpdates = new ArrayList();
		this.entityList = new ArrayList();
		this.pendingBlockUpdates = new LinkedList();
		this.tileEntityList = new ArrayList();
		this.worldTime = 0L;
		this.skyColorBase = 10079487L;
		this.cloudColorBase = 11587839L;
		this.fogColorBase = 16777215L;
		this.skylightSubtracted = 0;
		// Seeded from a fresh Random, so random-tick positions differ between sessions even for
		// the same world.
		this.randomTickSeed = (new Random()).nextInt();
		this.randomTickIncrement = 1013904223;
		this.chunkProvider = new ChunkManager(this);
		this.rand = new Random();
		this.newWorld = false;
		this.worldAccesses = new ArrayList();
		this.randomSeed = 0L;
		this.sizeOnDisk = 0L;
		mcDir.mkdirs();
		this.worldDirectory = new File(mcDir, dir);
		this.worldDirectory.mkdirs();
		File levelDatFile = new File(this.worldDirectory, "level.dat");
		// Recorded before saveLevel below creates the file, so it reflects whether level.dat
		// existed on entry.
		this.newWorld = !levelDatFile.exists();
		// Boolean settings are stored as strings and read back with Boolean.parseBoolean, so any
		// text other than true reads as false. An exception here is printed and leaves the fields
		// read so far in place.
		if(levelDatFile.exists())
		try {
			CompoundTag levelData = LoadingScreen.readCompressed(new FileInputStream(levelDatFile)).getCompoundTag("Data");
			this.randomSeed = levelData.getLong("RandomSeed");
			this.spawnX = levelData.getInteger("SpawnX");
			this.spawnY = levelData.getInteger("SpawnY");
			this.spawnZ = levelData.getInteger("SpawnZ");
			this.worldTime = levelData.getLong("Time");
			this.sizeOnDisk = levelData.getLong("SizeOnDisk");
			this.playerNBT = levelData.getCompoundTag("Player");
			this.farLands = Boolean.parseBoolean(levelData.getString("EnableFarLands"));
			this.passiveMobs = Boolean.parseBoolean(levelData.getString("EnablePassiveMobs"));
			this.difficulty = levelData.getInteger("Difficulty");
			this.amplifiedPlusPlus = Boolean.parseBoolean(levelData.getString("AmplifiedPlusPlus"));
			this.worldShrink = levelData.getFloat("World_Shrink");
			this.valleys = Boolean.parseBoolean(levelData.getString("Valleys"));
			this.genType = levelData.getString("GenType");
			// Publishes the loaded generator type through the static WorldGenerator.currentGen
			// field.
			WorldGenerator.currentGen = this.genType;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A seed of 0 marks a world with no usable settings (new, or a level.dat whose RandomSeed
		// is 0). The loop gives it fresh defaults and repeats only if nextLong itself returns 0.
		while(this.randomSeed == 0L) {
			this.worldShrink = 1F;
			this.randomSeed = this.rand.nextLong();
			// worldShrink is 1 here, so the division leaves the generator's spawn coordinates
			// unchanged.
			this.spawnX = (int)(WorldGenerator.getSpawnXZ()[0] / worldShrink);
			this.spawnY = 64;
			this.spawnZ = (int)(WorldGenerator.getSpawnXZ()[1] / worldShrink);
			this.farLands = true;
			this.passiveMobs = false;
			this.difficulty = 2;
			this.amplifiedPlusPlus = false;
			this.valleys = false;
			this.genType = genType;
			WorldGenerator.currentGen = this.genType;
		}

		// Must come before saveLevel, which ends by calling chunkLoader.saveChunks.
		this.chunkLoader = new ChunkLoader(this, this.worldDirectory, new WorldGenerator(this, this.randomSeed, this.genType));
		this.saveLevel(false);
		staticWorld = this;
	}

	/**
	 * Applies the saved player compound once, then clears it so later calls spawn the player
	 * without rereading old data; thePlayer must already be set. Errors are printed, not thrown.
	 */
	public final void spawnPlayerWithLoadedData() {
		try {
			if(this.playerNBT != null) {
				this.thePlayer.readFromNBT(this.playerNBT);
				this.playerNBT = null;
			}
			this.spawnEntity(this.thePlayer);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Saves the level data and the chunks to disk.
	 */
	private void saveLevel(boolean saveAll) {
		// Builds a root compound holding one Data compound, the same layout that loadLevelData and
		// the constructor read.
		File levelDatFile = new File(this.worldDirectory, "level.dat");
		CompoundTag levelData;
		(levelData = new CompoundTag()).setLong("RandomSeed", this.randomSeed);
		levelData.setInteger("SpawnX", this.spawnX);
		levelData.setInteger("SpawnY", this.spawnY);
		levelData.setInteger("SpawnZ", this.spawnZ);
		levelData.setLong("Time", this.worldTime);
		levelData.setLong("SizeOnDisk", this.sizeOnDisk);
		// LastPlayed is written here but never read back by this class.
		levelData.setLong("LastPlayed", System.currentTimeMillis());
		// Booleans are written as strings to match the parseBoolean reads in the constructor.
		levelData.setString("EnableFarLands", Boolean.toString(this.farLands));
		levelData.setString("EnablePassiveMobs", Boolean.toString(this.passiveMobs));
		levelData.setInteger("Difficulty", this.difficulty);
		levelData.setString("AmplifiedPlusPlus", Boolean.toString(this.amplifiedPlusPlus));
		levelData.setFloat("World_Shrink", this.worldShrink);
		levelData.setString("Valleys", Boolean.toString(this.valleys));
		levelData.setString("GenType", this.genType);
		// The player is null during the save from the constructor, so that save writes no Player
		// tag; the loaded tag survives only in playerNBT until spawnPlayerWithLoadedData.
		if(this.thePlayer != null) {
			CompoundTag playerData;
			this.thePlayer.writeToNBT(playerData = new CompoundTag());
			levelData.setCompoundTag("Player", playerData);
		}

		CompoundTag root;
		(root = new CompoundTag()).setTag("Data", (NamedTag)levelData);

		// A write failure is printed, and the chunk save below still runs.
		try {
			LoadingScreen.writeCompressed(root, new FileOutputStream(levelDatFile));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// saveAll goes straight to the chunk loader: false from the constructor and from the
		// 200-tick autosave, true from saveAndFlush.
		this.chunkLoader.saveChunks(saveAll);
	}
	
	/**
	 * Flags every entity except players and ClientEntity instances as dead; updateEntitiesList
	 * removes them on its next pass, so indices here never shift.
	 */
	public void killall() {
		for(int ent = 0; ent < entityList.size(); ent++) {
			if(!(entityList.get(ent) instanceof Player) && !(entityList.get(ent) instanceof ClientEntity)) {
				removeEntity((Entity)entityList.get(ent));
			}
		}
	}

	/**
	 * At or below y = 0 it reports still lava, at or above WORLD_HEIGHT air, and outside the
	 * horizontal range air. The shift and mask work for negatives: x = -1 gives chunk -1 and local
	 * column 15.
	 */
	@Override
	public final int getBlockId(int x, int y, int z) {
		if(x >= -WORLD_SIZE && z >= -WORLD_SIZE && x < WORLD_SIZE && z <= WORLD_SIZE) {
			if(y <= 0) {
				return Block.lavaStill.blockId;
			} else {
				return y >= WORLD_HEIGHT ? 0 : this.getChunk(x >> 4, z >> 4).getBlockID(x & 15, y, z & 15);
			}
		} else {
			return 0;
		}
	}

	/**
	 * Checks only the height range and whether the column's chunk is already loaded, without
	 * asking the loader to provide it.
	 */
	public final boolean blockExists(int x, int y, int z) {
		return y >= 0 && y < WORLD_HEIGHT ? this.chunkExists(x >> 4, z >> 4) : false;
	}

	private boolean chunkExists(int chunkX, int chunkZ) {
		return this.chunkLoader.chunkExists(chunkX, chunkZ);
	}

	/**
	 * Every block access in this class goes through provideChunk; callers that must stay off
	 * unloaded chunks test chunkExists first.
	 */
	private Chunk getChunk(int chunkX, int chunkZ) {
		return this.chunkLoader.provideChunk(chunkX, chunkZ);
	}

	/**
	 * Writes the id only and returns the chunk's result; listeners and neighbours are told
	 * nothing, which setBlockWithNotify adds.
	 */
	public final boolean setBlockData(int x, int y, int z, int blockId) {
		if(x >= -WORLD_SIZE && z >= -WORLD_SIZE && x < WORLD_SIZE && z <= WORLD_SIZE) {
			if(y < 0) {
				return false;
			} else if(y >= WORLD_HEIGHT) {
				return false;
			} else {
				return this.getChunk(x >> 4, z >> 4).setBlockID(x & 15, y, z & 15, blockId);
			}
		} else {
			return false;
		}
	}

	/**
	 * gets a block's material.
	 */
	@Override
	public final Material getBlockMaterial(int x, int y, int z) {
		// Id 0 maps to air; any other id is looked up in Block.blocksList, so it must be
		// registered there.
		int blockId;
		return (blockId = this.getBlockId(x, y, z)) == 0 ? Material.air : Block.blocksList[blockId].material;
	}

	/**
	 * Returns the block metadata at the specified coordinate.
	 */
	@Override
	public final int getBlockMetadata(int x, int y, int z) {
		// Unlike getBlockId, y = 0 is read from the chunk here; below 0, at or above the top, or
		// outside the range gives 0.
		if(x >= -WORLD_SIZE && z >= -WORLD_SIZE && x < WORLD_SIZE && z <= WORLD_SIZE) {
			if(y < 0) {
				return 0;
			} else {
				return y >= WORLD_HEIGHT ? 0 : this.getChunk(x >> 4, z >> 4).getBlockMetadata(x & 15, y, z & 15);
			}
		} else {
			return 0;
		}
	}

	/**
	 * Forwards to setBlockMetadata only; no listener or neighbour notification happens here.
	 */
	public final void setBlockMetadataWithNotify(int x, int y, int z, int metadata) {
		this.setBlockMetadata(x, y, z, metadata);
	}

	/**
	 * Returns true whenever the position is in range, whatever the chunk does with the value.
	 */
	public boolean setBlockMetadata(int x, int y, int z, int metadata) {
		if(x >= -WORLD_SIZE && z >= -WORLD_SIZE && x < WORLD_SIZE && z <= WORLD_SIZE) {
			if(y < 0) {
				return false;
			} else if(y >= WORLD_HEIGHT) {
				return false;
			} else {
				this.getChunk(x >> 4, z >> 4).setBlockMetadata(x & 15, y, z & 15, metadata);
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Returns if the block is a normal cube.
	 */
	@Override
	public boolean isBlockNormalCube(int x, int y, int z) {
		// Id 0 and any unregistered id have no Block, so they count as not a normal cube.
		Block block;
		return(block = Block.blocksList[this.getBlockId(x, y, z)]) == null ? false : block.isNormalCube();
	}

	/**
	 * After a successful write, listeners redraw the cell and then the six neighbours get
	 * onNeighborBlockChange with the new id. A rejected write notifies nobody and returns false.
	 */
	public final boolean setBlockWithNotify(int x, int y, int z, int blockId) {
		if(!this.setBlockData(x, y, z, blockId)) {
			return false;
		} else {
			for(int i = 0; i < this.worldAccesses.size(); ++i) {
				((WorldListener)this.worldAccesses.get(i)).markBlockNeedsUpdate(x, y, z);
			}

			this.notifyNeighborsOfBlockChange(x, y, z, blockId);
			return true;
		}
	}

	/**
	 * Puts y1 and y2 in ascending order before forwarding to markBlocksDirty.
	 */
	public final void markBlockRangeDirty(int x, int z, int y1, int y2) {
		if(y1 > y2) {
			int swap = y2;
			y2 = y1;
			y1 = swap;
		}

		this.markBlocksDirty(x, y1, z, x, y2, z);
	}

	/**
	 * Passes the box unchanged to each listener's markBlockRangeNeedsUpdate.
	 */
	public final void markBlocksDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		for(int i = 0; i < this.worldAccesses.size(); ++i) {
			((WorldListener)this.worldAccesses.get(i)).markBlockRangeNeedsUpdate(minX, minY, minZ, maxX, maxY, maxZ);
		}
	}

	/**
	 * All four values are read before any write so neither cell overwrites the other's data. The
	 * writes are raw, and only neighbour notifications follow: first around the first cell with
	 * its new id, then around the second.
	 */
	public final void swapBlocks(int x, int y, int z, int x2, int y2, int z2) {
		int blockId = this.getBlockId(x, y, z);
		int blockMeta = this.getBlockMetadata(x, y, z);
		int blockId2 = this.getBlockId(x2, y2, z2);
		int blockMeta2 = this.getBlockMetadata(x2, y2, z2);
		this.setBlockData(x, y, z, blockId2);
		this.setBlockMetadata(x, y, z, blockMeta2);
		this.setBlockData(x2, y2, z2, blockId);
		this.setBlockMetadata(x2, y2, z2, blockMeta);
		this.notifyNeighborsOfBlockChange(x, y, z, blockId2);
		this.notifyNeighborsOfBlockChange(x2, y2, z2, blockId);
	}

	/**
	 * Order is -x, +x, -y, +y, -z, +z; blockId is the id that now sits at the changed cell.
	 */
	public final void notifyNeighborsOfBlockChange(int x, int y, int z, int blockId) {
		this.notifyBlockOfNeighborChange(x - 1, y, z, blockId);
		this.notifyBlockOfNeighborChange(x + 1, y, z, blockId);
		this.notifyBlockOfNeighborChange(x, y - 1, z, blockId);
		this.notifyBlockOfNeighborChange(x, y + 1, z, blockId);
		this.notifyBlockOfNeighborChange(x, y, z - 1, blockId);
		this.notifyBlockOfNeighborChange(x, y, z + 1, blockId);
	}

	/**
	 * Air or an unregistered id yields a null Block and is skipped.
	 */
	private void notifyBlockOfNeighborChange(int x, int y, int z, int blockId) {
		Block block;
		if((block = Block.blocksList[this.getBlockId(x, y, z)]) != null) {
			block.onNeighborBlockChange(this, x, y, z, blockId);
		}
	}

	/**
	 * Returns true if the current positions is exposed to the sky.
	 */
	public final boolean canSeeSky(int x, int y, int z) {
		// No range or loaded-chunk check here, unlike canBlockSeeSky.
		return this.getChunk(x >> 4, z >> 4).canSeeSky(x & 15, y, z & 15);
	}

	/**
	 * Combined light level, with the slab and farmland neighbour rule applied.
	 */
	public final int getBlockLightValue(int x, int y, int z) {
		return this.getSavedLightValue(x, y, z, true);
	}

	/**
	 * Slabs and farmland take the brightest of the cell above and the four horizontal neighbours
	 * (not below), read without recursing into this rule again. Above the world the result is 15 -
	 * skylightSubtracted floored at 0, e.g. 2 at night when it is 13; outside the horizontal range
	 * it is 15.
	 */
	private int getSavedLightValue(int x, int y, int z, boolean checkNeighbors) {
		if(x >= -WORLD_SIZE && z >= -WORLD_SIZE && x < WORLD_SIZE && z <= WORLD_SIZE) {
			int blockId;
			if(checkNeighbors && ((blockId = this.getBlockId(x, y, z)) == Block.stoneSlab.blockId || blockId == Block.farmland.blockId)) {
				int light = this.getSavedLightValue(x, y + 1, z, false);
				int lightXPos = this.getSavedLightValue(x + 1, y, z, false);
				int lightXNeg = this.getSavedLightValue(x - 1, y, z, false);
				int lightZPos = this.getSavedLightValue(x, y, z + 1, false);
				int lightZNeg = this.getSavedLightValue(x, y, z - 1, false);
				if(lightXPos > light) {
					light = lightXPos;
				}

				if(lightXNeg > light) {
					light = lightXNeg;
				}

				if(lightZPos > light) {
					light = lightZPos;
				}

				if(lightZNeg > light) {
					light = lightZNeg;
				}

				return light;
			} else if(y < 0) {
				return 0;
			} else if(y >= WORLD_HEIGHT) {
				y = 15 - this.skylightSubtracted;
				if(y < 0) {
					y = 0;
				}

				return y;
			} else {
				// The chunk combines its stored values using the current skylightSubtracted.
				return this.getChunk(x >> 4, z >> 4).getLightValue(x & 15, y, z & 15, this.skylightSubtracted);
			}
		} else {
			return 15;
		}
	}

	/**
	 * Returns whether a block can see the sky
	 */
	public final boolean canBlockSeeSky(int x, int y, int z) {
		// Below 0 is never open sky, at or above the top always is, and a cell in an unloaded
		// chunk counts as covered.
		if(x >= -WORLD_SIZE && z >= -WORLD_SIZE && x < WORLD_SIZE && z <= WORLD_SIZE) {
			if(y < 0) {
				return false;
			} else if(y >= WORLD_HEIGHT) {
				return true;
			} else if(!this.chunkExists(x >> 4, z >> 4)) {
				return false;
			} else {
				Chunk chunk = this.getChunk(x >> 4, z >> 4);
				x &= 15;
				z &= 15;
				return chunk.canSeeSky(x, y, z);
			}
		} else {
			return false;
		}
	}

	/**
	 * Returns the height value of a column, or 0 if its chunk is not loaded.
	 */
	public final int getHeightValue(int x, int z) {
		if(x >= -WORLD_SIZE && z >= -WORLD_SIZE && x < WORLD_SIZE && z <= WORLD_SIZE) {
			if(!this.chunkExists(x >> 4, z >> 4)) {
				return 0;
			} else {
				Chunk chunk = this.getChunk(x >> 4, z >> 4);
				x &= 15;
				z &= 15;
				return chunk.getHeightValue(x, z);
			}
		} else {
			return 0;
		}
	}

	/**
	 * Schedules a light update when the stored light value differs from the
	 * given one (raised to the sky or block light at that position).
	 */
	public final void setLightValue(EnumSkyBlock skyBlock, int x, int y, int z, int lightValue) {
		// For sky light, an open-sky cell always targets 15; for block light, the block's own
		// emission is a floor. A single-cell update is queued only when the stored value differs,
		// which is how processLightUpdates spreads changes. Unloaded positions are ignored.
		if(this.blockExists(x, y, z)) {
			if(skyBlock == EnumSkyBlock.SKY) {
				if(this.canBlockSeeSky(x, y, z)) {
					lightValue = 15;
				}
			} else if(skyBlock == EnumSkyBlock.BLOCK) {
				int blockId = this.getBlockId(x, y, z);
				if(Block.lightValue[blockId] > lightValue) {
					lightValue = Block.lightValue[blockId];
				}
			}

			if(this.getSavedLightValueForType(skyBlock, x, y, z) != lightValue) {
				this.scheduleLightUpdate(skyBlock, x, y, z, x, y, z);
			}
		}
	}

	/**
	 * gets a Saved Light value of the specified type (sky or block) at
	 * specified location
	 */
	public final int getSavedLightValueForType(EnumSkyBlock skyBlock, int x, int y, int z) {
		// Out-of-range positions read as full sky light (15) and no block light (0).
		if(skyBlock == EnumSkyBlock.SKY) {
			if(x < -WORLD_SIZE || z < -WORLD_SIZE || x >= WORLD_SIZE || z > WORLD_SIZE) {
				return 15;
			}

			if(y < 0) {
				return 15;
			}

			if(y >= WORLD_HEIGHT) {
				return 15;
			}
		} else {
			if(x < -WORLD_SIZE || z < -WORLD_SIZE || x >= WORLD_SIZE || z > WORLD_SIZE) {
				return 0;
			}

			if(y < 0) {
				return 0;
			}

			if(y >= WORLD_HEIGHT) {
				return 0;
			}
		}

		// A cell in an unloaded chunk reads 0 for both types.
		if(!this.chunkExists(x >> 4, z >> 4)) {
			return 0;
		} else {
			return this.getChunk(x >> 4, z >> 4).getSavedLightValue(skyBlock, x & 15, y,
					z & 15);
		}
	}

	/**
	 * Returns how bright the block is shown as which is the block's light value
	 * looked up in a lookup table (light values aren't linear for brightness).
	 * Args: x, y, z
	 */
	public final float getLightBrightnessForSkyBlocks(int x, int y, int z) {
		// The index is the combined light level, expected in 0..15.
		return lightBrightnessTable[this.getBlockLightValue(x, y, z)];
	}

	/**
	 * how bright are objects 0-1 lit by
	 */
	@Override
	public final float getLightBrightness(int x, int y, int z) {
		return getLightBrightnessForSkyBlocks(x, y, z);
	}

	/**
	 * Day while sky darkness is below 8 of its 0..13 range.
	 */
	public final boolean isDaytime() {
		return this.skylightSubtracted < 8;
	}

	/**
	 * Performs a raycast against all blocks in the world
	 */
	public final MovingObjectPosition rayTraceBlocks(Vec3 start, Vec3 end) {
		// Walks block by block from start toward end. Each step finds, per axis, the next block
		// boundary in the direction of travel, picks the axis whose boundary comes at the smallest
		// fraction of the remaining segment, and moves start onto it, so the caller's start Vec3
		// is changed in place. Returns the first collidable block's own ray hit, or null on NaN
		// input, on reaching end's block, or after 21 boundaries.
		if(!Double.isNaN(start.xCoord) && !Double.isNaN(start.yCoord) && !Double.isNaN(start.zCoord)) {
			if(!Double.isNaN(end.xCoord) && !Double.isNaN(end.yCoord) && !Double.isNaN(end.zCoord)) {
				int endX = MathHelper.floor(end.xCoord);
				int endY = MathHelper.floor(end.yCoord);
				int endZ = MathHelper.floor(end.zCoord);
				int blockX = MathHelper.floor(start.xCoord);
				int blockY = MathHelper.floor(start.yCoord);
				int blockZ = MathHelper.floor(start.zCoord);
				// Tested with a post-decrement against 0, so at most 21 steps run before giving
				// up.
				int steps = 20;

				int blockId;
				Block block;
				MovingObjectPosition hit;
				do {
					if(steps-- < 0) {
						return null;
					}

					if(Double.isNaN(start.xCoord) || Double.isNaN(start.yCoord) || Double.isNaN(start.zCoord)) {
						return null;
					}

					if(blockX == endX && blockY == endY && blockZ == endZ) {
						return null;
					}

					// 999 means the ray does not move along that axis; the step fraction then
					// stays 999 and is never chosen.
					double nextX = 999.0D;
					double nextY = 999.0D;
					double nextZ = 999.0D;
					if(endX > blockX) {
						nextX = blockX + 1.0D;
					}

					if(endX < blockX) {
						nextX = blockX;
					}

					if(endY > blockY) {
						nextY = blockY + 1.0D;
					}

					if(endY < blockY) {
						nextY = blockY;
					}

					if(endZ > blockZ) {
						nextZ = blockZ + 1.0D;
					}

					if(endZ < blockZ) {
						nextZ = blockZ;
					}

					double stepX = 999.0D;
					double stepY = 999.0D;
					double stepZ = 999.0D;
					// Deltas are measured from the moved start each time, so step fractions refer
					// to what remains. Example: start x 0.5, end x 2.5 gives nextX 1, deltaX 2 and
					// stepX 0.25, moving start to x = 1.
					double deltaX = end.xCoord - start.xCoord;
					double deltaY = end.yCoord - start.yCoord;
					double deltaZ = end.zCoord - start.zCoord;
					if(nextX != 999.0D) {
						stepX = (nextX - start.xCoord) / deltaX;
					}

					if(nextY != 999.0D) {
						stepY = (nextY - start.yCoord) / deltaY;
					}

					if(nextZ != 999.0D) {
						stepZ = (nextZ - start.zCoord) / deltaZ;
					}

					// Side codes by direction of travel: 4 for +x, 5 for -x, 0 for +y, 1 for -y, 2
					// for +z, 3 for -z.
					int side;
					if(stepX < stepY && stepX < stepZ) {
						if(endX > blockX) {
							side = 4;
						} else {
							side = 5;
						}

						start.xCoord = nextX;
						start.yCoord += deltaY * stepX;
						start.zCoord += deltaZ * stepX;
					} else if(stepY < stepZ) {
						if(endY > blockY) {
							side = 0;
						} else {
							side = 1;
						}

						start.xCoord += deltaX * stepY;
						start.yCoord = nextY;
						start.zCoord += deltaZ * stepY;
					} else {
						if(endZ > blockZ) {
							side = 2;
						} else {
							side = 3;
						}

						start.xCoord += deltaX * stepZ;
						start.yCoord += deltaY * stepZ;
						start.zCoord = nextZ;
					}

					Vec3 blockPos;
					blockX = (int)((blockPos = new Vec3(start.xCoord, start.yCoord, start.zCoord)).xCoord = MathHelper.floor(start.xCoord));
					// When moving toward negative, start now lies on the lower face of the block
					// just left, so flooring gives that block; one is subtracted to get the block
					// entered.
					if(side == 5) {
						--blockX;
						++blockPos.xCoord;
					}

					blockY = (int)(blockPos.yCoord = MathHelper.floor(start.yCoord));
					if(side == 1) {
						--blockY;
						++blockPos.yCoord;
					}

					blockZ = (int)(blockPos.zCoord = MathHelper.floor(start.zCoord));
					if(side == 3) {
						--blockZ;
						++blockPos.zCoord;
					}

					// The loop goes on through air, through blocks whose isCollidable is false,
					// and through blocks whose own rayTrace misses; Block.blocksList must hold
					// every nonzero id found.
					blockId = this.getBlockId(blockX, blockY, blockZ);
					block = Block.blocksList[blockId];
				} while(blockId <= 0 || !block.isCollidable() || (hit = block.rayTrace(this, blockX, blockY, blockZ, start, end)) == null);

				return hit;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Plays a sound at an entity if it is within hearing range of the player.
	 * Args: entity, soundName, gain, pitch
	 */
	public final void playSoundAtEntity(Entity entity, String sound, float volume, float pitch) {
		// Range is 16 blocks, or 16 times the volume above 1: volume 4 is heard out to 64 blocks,
		// compared as squared distance 4096. The test is repeated per listener and measured from
		// thePlayer. The sound is placed at the entity's feet by subtracting yOffset.
		for(int i = 0; i < this.worldAccesses.size(); ++i) {
			float range = 16.0F;
			if(volume > 1.0F) {
				range = 16.0F * volume;
			}

			if(this.thePlayer.getDistanceSqToEntity(entity) < range * range) {
				((WorldListener)this.worldAccesses.get(i)).playSound(sound, entity.posX, entity.posY - entity.yOffset, entity.posZ, volume, pitch);
			}
		}
	}

	/**
	 * Plays a sound at a position if it is within hearing range of the player.
	 * Args: x, y, z, soundName, gain, pitch
	 */
	public final void playSoundEffect(double x, double y, double z, String sound, float volume, float pitch) {
		// Same range rule as playSoundAtEntity, measured from the player to the given point; any
		// exception is printed and stops the remaining listeners.
		try {
			for(int i = 0; i < this.worldAccesses.size(); ++i) {
				float range = 16.0F;
				if(volume > 1.0F) {
					range = 16.0F * volume;
				}

				double dx = x - this.thePlayer.posX;
				double dy = y - this.thePlayer.posY;
				double dz = z - this.thePlayer.posZ;
				if(dx * dx + dy * dy + dz * dz < range * range) {
					((WorldListener)this.worldAccesses.get(i)).playSound(sound, x, y, z,
							volume, pitch);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Spawns a particle. Arg: particleName, x, y, z, velX, velY, velZ
	 */
	public final void spawnParticle(String name, double x, double y, double z, double velX, double velY, double velZ) {
		// Every listener receives the particle; no range check is made.
		for(int i = 0; i < this.worldAccesses.size(); ++i) {
			((WorldListener)this.worldAccesses.get(i)).spawnParticle(name, x, y, z, velX, velY, velZ);
		}
	}

	/**
	 * The entity joins the chunk under its x and z and the tick list, then listeners hear of it.
	 * If that chunk is not loaded, the failure is only printed to standard output and the entity
	 * is added nowhere.
	 */
	public final void spawnEntity(Entity entity) {
		int chunkX = MathHelper.floor(entity.posX / 16.0D);
		int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
		if(!this.chunkExists(chunkX, chunkZ)) {
			System.out.println("Failed to add entity " + entity);
		} else {
			this.getChunk(chunkX, chunkZ).addEntity(entity);
			this.entityList.add(entity);

			for(int i = 0; i < this.worldAccesses.size(); ++i) {
				((WorldListener)this.worldAccesses.get(i)).onEntityAdded(entity);
			}

		}
	}

	/**
	 * Only flags the entity; updateEntitiesList does the unlinking and listener calls on its next
	 * pass.
	 */
	public static void removeEntity(Entity entity) {
		entity.isDead = true;
	}

	public final void addWorldAccess(WorldListener listener) {
		this.worldAccesses.add(listener);
	}

	public final void removeWorldAccess(WorldListener listener) {
		this.worldAccesses.remove(listener);
	}

	/**
	 * Scans every block cell the box touches, using floor(max + 1) as an exclusive bound: minX 0.2
	 * and maxX 1.5 cover x = 0 and 1. Each block box from getSelectedBox that intersects the query
	 * is collected into a fresh list.
	 */
	public final List getCollidingBoundingBoxes(AxisAlignedBB box) {
		ArrayList boxes = new ArrayList();
		int minX = MathHelper.floor(box.minX);
		int maxX = MathHelper.floor(box.maxX + 1.0D);
		int minY = MathHelper.floor(box.minY);
		int maxY = MathHelper.floor(box.maxY + 1.0D);
		int minZ = MathHelper.floor(box.minZ);
		int maxZ = MathHelper.floor(box.maxZ + 1.0D);

		for(int x = minX; x < maxX; ++x) {
			for(int y = minY; y < maxY; ++y) {
				for(int z = minZ; z < maxZ; ++z) {
					Block block;
					AxisAlignedBB blockBox;
					if((block = Block.blocksList[this.getBlockId(x, y, z)]) != null && (blockBox = block
							.getSelectedBox(x, y, z)) != null && box
							.intersectsWith(blockBox)) {
						boxes.add(blockBox);
					}
				}
			}
		}

		return boxes;
	}

	/**
	 * Returns the sky color for the given partial tick.
	 */
	public final Vec3 getSkyColor(float partTicks) {
		// Brightness is cos(2 pi angle) * 2 + 0.5 clamped to 0..1 and scales each channel of
		// skyColorBase: angle 0 gives 2.5, clamped to 1; angle 0.25 gives 0.5.
		float brightness;
		if((brightness = MathHelper.cos(this.getCelestialAngle(partTicks) * 3.1415927F * 2.0F)
				* 2.0F + 0.5F) < 0.0F) {
			brightness = 0.0F;
		}

		if(brightness > 1.0F) {
			brightness = 1.0F;
		}

		float red = (float)(this.skyColorBase >> 16 & 255L) / 255.0F;
		float green = (float)(this.skyColorBase >> 8 & 255L) / 255.0F;
		float blue = (float)(this.skyColorBase & 255L) / 255.0F;
		return new Vec3((double)(red * brightness), (double)(green * brightness), (double)(blue * brightness));
	}

	/**
	 * Calculates the angle for various things relative to the location of the
	 * sun
	 */
	public final float getCelestialAngle(float partTicks) {
		// Time within the day plus the partial tick, as a fraction of 24000, shifted back by 0.15:
		// dayTime 3600 gives 0 and dayTime 9600 gives 0.25. Results run from -0.15 up to 0.85.
		return ((int)(this.worldTime % 24000L) + partTicks) / 24000.0F - 0.15F;
	}

	/**
	 * Returns the fog color for the given partial tick.
	 */
	public final Vec3 getFogColor(float partTicks) {
		// Same clamped brightness as getSkyColor, applied to fogColorBase with floors of 0.1 on
		// red and green and 0.15 on blue, so at full dark each channel keeps that share.
		float brightness;
		if((brightness = MathHelper.cos(this.getCelestialAngle(partTicks) * 3.1415927F * 2.0F)
				* 2.0F + 0.5F) < 0.0F) {
			brightness = 0.0F;
		}

		if(brightness > 1.0F) {
			brightness = 1.0F;
		}

		float red = (float)(this.fogColorBase >> 16 & 255L) / 255.0F;
		float green = (float)(this.fogColorBase >> 8 & 255L) / 255.0F;
		float blue = (float)(this.fogColorBase & 255L) / 255.0F;
		return new Vec3((double)(red * (brightness * 0.9F + 0.1F)), (double)(green * (brightness * 0.9F + 0.1F)), (double)(blue * (brightness * 0.85F + 0.15F)));
	}

	/**
	 * Returns a Vector of cloud colors for the world
	 */
	public final Vec3 getCloudColor(float partTicks) {
		// Uses cloudColorBase with floors of 0.06 on red and green and 0.09 on blue; otherwise
		// follows the same brightness curve as getFogColor.
		float brightness;
		if((brightness = MathHelper.cos(this.getCelestialAngle(partTicks) * 3.1415927F * 2.0F)
				* 2.0F + 0.5F) < 0.0F) {
			brightness = 0.0F;
		}

		if(brightness > 1.0F) {
			brightness = 1.0F;
		}

		float red = (float)(this.cloudColorBase >> 16 & 255L) / 255.0F;
		float green = (float)(this.cloudColorBase >> 8 & 255L) / 255.0F;
		float blue = (float)(this.cloudColorBase & 255L) / 255.0F;
		return new Vec3((double)(red * (brightness * 0.94F + 0.06F)), (double)(green * (brightness * 0.94F + 0.06F)), (double)(blue * (brightness * 0.91F + 0.09F)));
	}

	/**
	 * Returns a brightness that grows as the sky gets darker.
	 */
	public final float getSunBrightness(float partTicks) {
		// 1 - (cos * 2 + 0.75), clamped, squared and halved, so it ranges over 0..0.5: 0 while the
		// cosine is 0.125 or more, and 0.5 once it falls to -0.375 or lower.
		float brightness;
		if((brightness = 1.0F - (MathHelper.cos(this.getCelestialAngle(partTicks) * 3.1415927F * 2.0F) * 2.0F + 0.75F)) < 0.0F) {
			brightness = 0.0F;
		}

		if(brightness > 1.0F) {
			brightness = 1.0F;
		}

		return brightness * brightness * 0.5F;
	}

	/**
	 * The delay comes from the block's tick rate, while id 0 keeps whatever delay ScheduledTick
	 * starts with. The id is stored so the tick is skipped if a different block occupies the cell
	 * when it fires.
	 */
	public final void addScheduledTick(int x, int y, int z, int blockId) {
		ScheduledTick tick = new ScheduledTick(x, y, z, blockId);
		if(blockId > 0) {
			tick.delay = Block.blocksList[blockId].getTickRate();
		}

		this.pendingBlockUpdates.add(tick);
	}

	/**
	 * Ticks each live entity, moves it between chunks when its 16-block cell changes, and unlinks
	 * dead entities; tile entities update afterwards.
	 */
	public final void updateEntitiesList() {
		int i;
		int chunkX;
		int chunkZ;
		for(i = 0; i < this.entityList.size(); ++i) {
			Entity entity;
			if(!(entity = (Entity)this.entityList.get(i)).isDead) {
				chunkX = MathHelper.floor(entity.posX / 16.0D);
				int chunkY = MathHelper.floor(entity.posY / 16.0D);
				chunkZ = MathHelper.floor(entity.posZ / 16.0D);
				// Previous position and rotation are saved before onUpdate, so they hold this
				// tick's starting state.
				entity.prevPosX = entity.posX;
				entity.prevPosY = entity.posY;
				entity.prevPosZ = entity.posZ;
				entity.prevRotationYaw = entity.rotationYaw;
				entity.prevRotationPitch = entity.rotationPitch;
				entity.onUpdate();
				int newChunkX = MathHelper.floor(entity.posX / 16.0D);
				int newChunkY = MathHelper.floor(entity.posY / 16.0D);
				int newChunkZ = MathHelper.floor(entity.posZ / 16.0D);
				// The vertical cell is compared too, and removal is given the old vertical index
				// chunkY.
				if(chunkX != newChunkX || chunkY != newChunkY || chunkZ != newChunkZ) {
					if(this.chunkExists(chunkX, chunkZ)) {
						this.getChunk(chunkX, chunkZ).removeEntity(entity, chunkY);
					}

					if(this.chunkExists(newChunkX, newChunkZ)) {
						this.getChunk(newChunkX, newChunkZ).addEntity(entity);
					} else {
						// Moving into an unloaded chunk kills the entity, and the dead branch
						// below unlinks it in the same pass.
						entity.isDead = true;
					}
				}
			}

			if(entity.isDead) {
				chunkX = MathHelper.floor(entity.posX / 16.0D);
				chunkZ = MathHelper.floor(entity.posZ / 16.0D);
				if(this.chunkExists(chunkX, chunkZ)) {
					this.getChunk(chunkX, chunkZ).removeEntity(entity, MathHelper.floor(entity.posY / 16.0D));
				}

				try {
					// i is stepped back so the next entity, now shifted into this index, is not
					// skipped.
					this.entityList.remove(i--);
				} catch (Exception e) {

				}

				for(int j = 0; j < this.worldAccesses.size(); ++j) {
					((WorldListener)this.worldAccesses.get(j)).onEntityRemoved(entity);
				}
			}
		}

		// Tile entities tick after all entities, in list order.
		for(i = 0; i < this.tileEntityList.size(); ++i) {
			((TileEntity)this.tileEntityList.get(i)).updateEntity();
		}

	}

	/**
	 * Only entities flagged solid block the box, and no entity is excluded from the search.
	 */
	public final boolean checkNoEntityCollision(AxisAlignedBB box) {
		List entities = this.getEntitiesWithinAABBExcluding(null, box);

		for(int i = 0; i < entities.size(); ++i) {
			if(((Entity)entities.get(i)).solid) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Like the other box scans, but when a minimum is negative one extra cell on that side is
	 * scanned: minX -0.5 floors to -1 and then becomes -2. Returns true at the first block whose
	 * material is solid.
	 */
	public final boolean containsSolidMaterial(AxisAlignedBB box) {
		int minX = MathHelper.floor(box.minX);
		int maxX = MathHelper.floor(box.maxX + 1.0D);
		int minY = MathHelper.floor(box.minY);
		int maxY = MathHelper.floor(box.maxY + 1.0D);
		int minZ = MathHelper.floor(box.minZ);
		int maxZ = MathHelper.floor(box.maxZ + 1.0D);
		if(box.minX < 0.0D) {
			--minX;
		}

		if(box.minY < 0.0D) {
			--minY;
		}

		if(box.minZ < 0.0D) {
			--minZ;
		}

		for(int x = minX; x < maxX; ++x) {
			for(int y = minY; y < maxY; ++y) {
				for(int z = minZ; z < maxZ; ++z) {
					Block block;
					if((block = Block.blocksList[this.getBlockId(x, y, z)]) != null && block.material.isSolid()) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * True if any touched cell holds fire, flowing lava or still lava; since getBlockId reports
	 * still lava at y <= 0, a box reaching that height counts as burning.
	 */
	public final boolean isBoundingBoxBurning(AxisAlignedBB box) {
		int minX = MathHelper.floor(box.minX);
		int maxX = MathHelper.floor(box.maxX + 1.0D);
		int minY = MathHelper.floor(box.minY);
		int maxY = MathHelper.floor(box.maxY + 1.0D);
		int minZ = MathHelper.floor(box.minZ);
		int maxZ = MathHelper.floor(box.maxZ + 1.0D);

		for(int x = minX; x < maxX; ++x) {
			for(int y = minY; y < maxY; ++y) {
				for(int z = minZ; z < maxZ; ++z) {
					int blockId;
					if((blockId = this.getBlockId(x, y, z)) == Block.fire.blockId || blockId == Block.lavaFlowing.blockId || blockId == Block.lavaStill.blockId) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Compares materials by identity; air cells have no Block and never match.
	 */
	public final boolean isMaterialInBB(AxisAlignedBB box, Material material) {
		int minX = MathHelper.floor(box.minX);
		int maxX = MathHelper.floor(box.maxX + 1.0D);
		int minY = MathHelper.floor(box.minY);
		int maxY = MathHelper.floor(box.maxY + 1.0D);
		int minZ = MathHelper.floor(box.minZ);
		int maxZ = MathHelper.floor(box.maxZ + 1.0D);

		for(int x = minX; x < maxX; ++x) {
			for(int y = minY; y < maxY; ++y) {
				for(int z = minZ; z < maxZ; ++z) {
					Block block;
					if((block = Block.blocksList[this.getBlockId(x, y, z)]) != null && block.material == material) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Plays the sound, traces rays to choose blocks, damages and pushes entities, then removes the
	 * chosen blocks with particles and drops.
	 */
	public final void createExplosion(Entity exploder, double x, double y, double z, float size) {
		new Explosion();
		this.playSoundEffect(x, y, z, "random.explode", 4.0F, (1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F) * 0.7F);
		HashSet affectedBlocks = new HashSet();

		// Cast rays from the centre towards every cell on the surface of a 16x16x16 cube
		for(int i = 0; i < 16; ++i) {
			for(int j = 0; j < 16; ++j) {
				for(int k = 0; k < 16; ++k) {
					// The surface holds 16^3 - 14^3 = 1352 cells, one ray each; i / 15 * 2 - 1
					// maps 0..15 to -1..1 before normalising.
					if(i == 0 || i == 15 || j == 0 || j == 15 || k == 0 || k == 15) {
						double dirX = i / 15.0F * 2.0F - 1.0F;
						double dirY = j / 15.0F * 2.0F - 1.0F;
						double dirZ = k / 15.0F * 2.0F - 1.0F;
						double length = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
						double stepX = dirX / length;
						double stepY = dirY / length;
						double stepZ = dirZ / length;
						// Each ray starts with size times 0.7..1.3 and loses 0.225 per 0.3-block
						// step, plus (resistance + 0.3) * 0.3 in each non-air cell; cells passed
						// while the strength stays positive are marked.
						float strength = size * (0.7F + this.rand.nextFloat() * 0.6F);
						double rayX = x;
						double rayY = y;
						double rayZ = z;

						for(; strength > 0.0F; strength -= 0.22500001F) {
							int blockX = MathHelper.floor(rayX);
							int blockY = MathHelper.floor(rayY);
							int blockZ = MathHelper.floor(rayZ);
							int blockId;
							if((blockId = this.getBlockId(blockX, blockY, blockZ)) > 0) {
								strength -= (Block.blocksList[blockId].getExplosionResistance() + 0.3F) * 0.3F;
							}

							if(strength > 0.0F) {
								affectedBlocks.add(new BlockPosition(blockX, blockY, blockZ));
							}

							rayX += stepX * 0.30000001192092896D;
							rayY += stepY * 0.30000001192092896D;
							rayZ += stepZ * 0.30000001192092896D;
						}
					}
				}
			}
		}

		// Entities are searched within 2 * size plus one block; distance is scaled so that 1 is
		// the edge of the blast.
		float radius = size * 2.0F;
		int minX = MathHelper.floor(x - radius - 1.0D);
		int maxX = MathHelper.floor(x + radius + 1.0D);
		int minY = MathHelper.floor(y - radius - 1.0D);
		int maxY = MathHelper.floor(y + radius + 1.0D);
		int minZ = MathHelper.floor(z - radius - 1.0D);
		int maxZ = MathHelper.floor(z + radius + 1.0D);
		List entities = this.getEntitiesWithinAABBExcluding(exploder, new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ));
		Vec3 center = new Vec3(x, y, z);

		for(int i = 0; i < entities.size(); ++i) {
			Entity entity = (Entity)entities.get(i);
			double dx = entity.posX - x;
			double dy = entity.posY - y;
			double dz = entity.posZ - z;
			double distance;
			if((distance = (double)MathHelper.sqrt(dx * dx + dy * dy + dz * dz) / radius) <= 1.0D) {
				double length = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
				double pushX = dx / length;
				double pushY = dy / length;
				double pushZ = dz / length;
				// Impact is (1 - scaled distance) times the exposed share from getBlockDensity.
				// Example: size 4 gives radius 8; a fully exposed entity 4 blocks away has impact
				// 0.5, takes (0.25 + 0.5) / 2 * 8 * 8 + 1 = 25 damage, and gains 0.5 of motion
				// along the unit direction away from the centre.
				double impact = (1.0D - distance) * this.getBlockDensity(center, entity.boundingBox);
				entity.attackEntityFrom(exploder, (int)((impact * impact + impact) / 2.0D * 8.0D * radius + 1.0D));
				entity.motionX += pushX * impact;
				entity.motionY += pushY * impact;
				entity.motionZ += pushZ * impact;
			}
		}

		// Copied into a list so the blocks can be walked by index, from last to first.
		ArrayList positions = new ArrayList();
		positions.addAll(affectedBlocks);

		for(int i = positions.size() - 1; i >= 0; --i) {
			BlockPosition pos = (BlockPosition)positions.get(i);
			int blockX = pos.x;
			int blockY = pos.y;
			int blockZ = pos.z;
			int blockId = this.getBlockId(blockX, blockY, blockZ);
			// A random point inside the block sets the particle direction and speed; speed falls
			// with distance relative to size and is then scaled by a random factor of 0.3..1.3.
			double particleX = blockX + this.rand.nextFloat();
			double particleY = blockY + this.rand.nextFloat();
			double particleZ = blockZ + this.rand.nextFloat();
			double offsetX = particleX - x;
			double offsetY = particleY - y;
			double offsetZ = particleZ - z;
			double offsetLength = MathHelper.sqrt(offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ);
			offsetX /= offsetLength;
			offsetY /= offsetLength;
			offsetZ /= offsetLength;
			double speed = 0.5D / (offsetLength / size + 0.1D);
			speed *= this.rand.nextFloat() * this.rand.nextFloat() + 0.3F;
			offsetX *= speed;
			offsetY *= speed;
			offsetZ *= speed;
			this.spawnParticle("explode", (particleX + x) / 2.0D, (particleY + y) / 2.0D, (particleZ + z) / 2.0D, offsetX, offsetY, offsetZ);
			this.spawnParticle("smoke", particleX, particleY, particleZ, offsetX, offsetY, offsetZ);

			// Drops come before the block is cleared, while its metadata can still be read, and
			// the block's explosion hook runs after it is gone; air cells only get particles.
			if(blockId > 0) {
				int metadata = this.getBlockMetadata(blockX, blockY, blockZ);
				Block.blocksList[blockId].dropBlockAsItemWithChance(this, blockX, blockY, blockZ, metadata, 0.3F);
				this.setBlockWithNotify(blockX, blockY, blockZ, 0);
				Block.blocksList[blockId].onBlockDestroyedByExplosion(this, blockX, blockY, blockZ, metadata);
			}
		}
	}

	/**
	 * Samples a grid over the box, spaced at 1 / (2 * extent + 1) of each side, and returns the
	 * share of samples whose ray to pos meets no collidable block. A side 0.6 wide gives a step of
	 * about 0.45, so samples fall at 0, 0.45 and 0.91.
	 */
	public final float getBlockDensity(Vec3 pos, AxisAlignedBB box) {
		double stepX = 1.0D / ((box.maxX - box.minX) * 2.0D + 1.0D);
		double stepY = 1.0D / ((box.maxY - box.minY) * 2.0D + 1.0D);
		double stepZ = 1.0D / ((box.maxZ - box.minZ) * 2.0D + 1.0D);
		int visible = 0;
		int total = 0;

		for(float fx = 0.0F; fx <= 1.0F; fx = (float)((double)fx + stepX)) {
			for(float fy = 0.0F; fy <= 1.0F; fy = (float)((double)fy + stepY)) {
				for(float fz = 0.0F; fz <= 1.0F; fz = (float)((double)fz + stepZ)) {
					double sampleX = box.minX + (box.maxX - box.minX) * (double)fx;
					double sampleY = box.minY + (box.maxY - box.minY) * (double)fy;
					double sampleZ = box.minZ + (box.maxZ - box.minZ) * (double)fz;
					// A fresh Vec3 is passed because rayTraceBlocks moves its start point.
					if(this.rayTraceBlocks(new Vec3(sampleX, sampleY, sampleZ), pos) == null) {
						++visible;
					}

					++total;
				}
			}
		}

		return (float)visible / (float)total;
	}

	/**
	 * Side picks the neighbour: 0 below, 1 above, 2 at -z, 3 at +z, 4 at -x, 5 at +x. Fire there
	 * is put out with a fizz sound; anything else is left alone.
	 */
	public final void fizzleBlock(int x, int y, int z, int side) {
		if(side == 0) {
			--y;
		}

		if(side == 1) {
			++y;
		}

		if(side == 2) {
			--z;
		}

		if(side == 3) {
			++z;
		}

		if(side == 4) {
			--x;
		}

		if(side == 5) {
			++x;
		}

		if(this.getBlockId(x, y, z) == Block.fire.blockId) {
			this.playSoundEffect(x + 0.5F, y + 0.5F, z + 0.5F, "random.fizz", 0.5F, 2.6F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.8F);
			this.setBlockWithNotify(x, y, z, 0);
		}

	}

	/**
	 * Entity count plus the block count from countLoadedBlocks, which needs thePlayer.
	 */
	public final String getDebugInfo() {

		return "All: " + this.entityList.size() + "/ Counted: " + this
				.countLoadedBlocks();
	}
	
	/**
	 * Sums getBlockCount over loaded chunks in a 65 by 65 square of chunks centred on the player's
	 * chunk.
	 */
	private int countLoadedBlocks() {
		int pX = MathHelper.floor(this.thePlayer.posX / 16.0D);
		int pZ = MathHelper.floor(this.thePlayer.posZ / 16.0D);
		int count = 0;

		for(int x = pX - 32; x <= pX + 32; ++x) {
			for(int z = pZ - 32; z <= pZ + 32; ++z) {
				if(this.chunkExists(x, z)) {
					count += this.getChunk(x, z).getBlockCount();
				}
			}
		}

		return count;
	}

	public final Entity getPlayer() {
		return this.thePlayer;
	}

	/**
	 * A null chunk yields a null tile entity.
	 */
	@Override
	public final TileEntity getTileEntity(int x, int y, int z) {
		Chunk chunk;
		return(chunk = this.getChunk(x >> 4, z >> 4)) != null ? chunk.getTileEntity(x & 15, y, z & 15) : null;
	}

	public final void setTileEntity(int x, int y, int z, TileEntity tileEntity) {
		Chunk chunk;
		if((chunk = this.getChunk(x >> 4, z >> 4)) != null) {
			chunk.setTileEntity(x & 15, y, z & 15, tileEntity);
		}
	}

	public final void removeTileEntity(int x, int y, int z) {
		Chunk chunk;
		if((chunk = this.getChunk(x >> 4, z >> 4)) != null) {
			chunk.removeTileEntity(x & 15, y, z & 15);
		}
	}

	/**
	 * Same test as isBlockNormalCube.
	 */
	public final boolean isBlockOpaque(int x, int y, int z) {
		Block block;
		return(block = Block.blocksList[this.getBlockId(x, y, z)]) == null ? false : block.isNormalCube();
	}

	/**
	 * Writes level.dat and passes true to chunkLoader.saveChunks.
	 */
	public final void saveAndFlush() {
		this.saveLevel(true);
	}

	/**
	 * Size of the pending light-update stack held in pendingLightUpdates.
	 */
	public final int getPendingLightUpdateCount() {
		return this.pendingLightUpdates.size();
	}

	/**
	 * Pops regions from the end of the queue and relights every in-range cell of each. Returns
	 * true if the budget runs out after 99999 regions with work still queued, and false once the
	 * queue is empty. Updates queued while it runs are handled in the same call.
	 */
	public final boolean processLightUpdates() {
		int remaining = 100000;

		while(this.pendingLightUpdates.size() > 0) {
			if(--remaining <= 0) {
				return true;
			}

			LightUpdate region = (LightUpdate)this.pendingLightUpdates.remove(this.pendingLightUpdates.size() - 1);
			World world = this;

			for(int x = region.minX; x <= region.maxX; ++x) {
				for(int z = region.minZ; z <= region.maxZ; ++z) {
					// Columns whose chunk is not loaded are skipped; y 0 only serves as the probe
					// for that.
					if(world.blockExists(x, 0, z)) {
						for(int y = region.minY; y <= region.maxY; ++y) {
							if(y >= 0 && y < WORLD_HEIGHT) {
								int savedLight = world.getSavedLightValueForType(region.enumSkyBlock, x, y, z);
								int blockId = world.getBlockId(x, y, z);
								int opacity;
								// Opacity is at least 1, so light fades by at least one level per
								// block.
								if((opacity = Block.lightOpacity[blockId]) == 0) {
									opacity = 1;
								}

								int emitted = 0;
								if(region.enumSkyBlock == EnumSkyBlock.SKY) {
									if(world.canBlockSeeSky(x, y, z)) {
										emitted = 15;
									}
								} else if(region.enumSkyBlock == EnumSkyBlock.BLOCK) {
									emitted = Block.lightValue[blockId];
								}

								int newLight;
								// A fully opaque cell that emits nothing is dark. Otherwise light
								// is the brightest of the six neighbours minus opacity, floored at
								// 0 and raised to the cell's own emission: neighbours peaking at
								// 12 with opacity 1 give 11.
								if(opacity >= 15 && emitted == 0) {
									newLight = 0;
								} else {
									int lightXNeg = world.getSavedLightValueForType(region.enumSkyBlock, x - 1, y, z);
									int lightXPos = world.getSavedLightValueForType(region.enumSkyBlock, x + 1, y, z);
									int lightYNeg = world.getSavedLightValueForType(region.enumSkyBlock, x, y - 1, z);
									int lightYPos = world.getSavedLightValueForType(region.enumSkyBlock, x, y + 1, z);
									int lightZNeg = world.getSavedLightValueForType(region.enumSkyBlock, x, y, z - 1);
									int lightZPos = world.getSavedLightValueForType(region.enumSkyBlock, x, y, z + 1);
									newLight = lightXNeg;
									if(lightXPos > newLight) {
										newLight = lightXPos;
									}

									if(lightYNeg > newLight) {
										newLight = lightYNeg;
									}

									if(lightYPos > newLight) {
										newLight = lightYPos;
									}

									if(lightZNeg > newLight) {
										newLight = lightZNeg;
									}

									if(lightZPos > newLight) {
										newLight = lightZPos;
									}

									if((newLight -= opacity) < 0) {
										newLight = 0;
									}

									if(emitted > newLight) {
										newLight = emitted;
									}
								}

								// On change, the value is written to the loaded chunk and
								// listeners redraw the cell; then neighbours are offered the new
								// level minus one through setLightValue, which queues them only if
								// their stored value differs.
								if(savedLight != newLight) {
									if(x >= -WORLD_SIZE && z >= -WORLD_SIZE && x < WORLD_SIZE && z <= WORLD_SIZE && y >= 0 && y < WORLD_HEIGHT && world.chunkExists(x >> 4, z >> 4)) {
										world.getChunk(x >> 4, z >> 4).setLightValue(region.enumSkyBlock, x & 15, y, z & 15, newLight);

										for(int i = 0; i < world.worldAccesses.size(); ++i) {
											((WorldListener)world.worldAccesses.get(i)).markBlockNeedsUpdate(x, y, z);
										}
									}

									--newLight;
									if(newLight < 0) {
										newLight = 0;
									}

									// Negative-side neighbours are always offered; positive-side
									// ones only once x + 1, y + 1 or z + 1 reaches the region's
									// maximum, since lower cells of the region are followed later
									// by these loops.
									world.setLightValue(region.enumSkyBlock, x - 1, y, z, newLight);
									world.setLightValue(region.enumSkyBlock, x, y - 1, z, newLight);
									world.setLightValue(region.enumSkyBlock, x, y, z - 1, newLight);
									if(x + 1 >= region.maxX) {
										world.setLightValue(region.enumSkyBlock, x + 1, y, z, newLight);
									}

									if(y + 1 >= region.maxY) {
										world.setLightValue(region.enumSkyBlock, x, y + 1, z, newLight);
									}

									if(z + 1 >= region.maxZ) {
										world.setLightValue(region.enumSkyBlock, x, y, z + 1, newLight);
									}
								}
							}
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Checks the last four entries (fewer if the queue is shorter) for the same light type: a
	 * region inside one is dropped, and a region within one block of one widens it. Example:
	 * queued x 0..5 and new x 6..6 widen the entry to 0..6. Otherwise a new entry is pushed.
	 */
	public final void scheduleLightUpdate(EnumSkyBlock skyBlock, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		int size = this.pendingLightUpdates.size();
		int checkCount = 4;
		if(4 > size) {
			checkCount = size;
		}

		boolean merged = false;

		LightUpdate update;
		// Try to merge into one of the last few queued updates of the same type
		for(int i = 0; i < checkCount; ++i) {
			if((update = (LightUpdate)this.pendingLightUpdates.get(this.pendingLightUpdates.size() - i - 1)).enumSkyBlock == skyBlock) {
				if(minX >= update.minX && minY >= update.minY && minZ >= update.minZ && maxX <= update.maxX && maxY <= update.maxY && maxZ <= update.maxZ) {
					merged = true;
					break;
				}

				if(minX >= update.minX - 1 && minY >= update.minY - 1 && minZ >= update.minZ - 1 && maxX <= update.maxX + 1 && maxY <= update.maxY + 1 && maxZ <= update.maxZ + 1) {
					if(minX < update.minX) {
						update.minX = minX;
					}

					if(minY < update.minY) {
						update.minY = minY;
					}

					if(minZ < update.minZ) {
						update.minZ = minZ;
					}

					if(maxX > update.maxX) {
						update.maxX = maxX;
					}

					if(maxY > update.maxY) {
						update.maxY = maxY;
					}

					if(maxZ > update.maxZ) {
						update.maxZ = maxZ;
					}

					merged = true;
					break;
				}
			}
		}

		if(!merged) {
			this.pendingLightUpdates.add(new LightUpdate(skyBlock, minX, minY, minZ, maxX, maxY, maxZ));
			// Past 1,000,000 entries the queue is drained down to 500,000 before returning.
			if(this.pendingLightUpdates.size() > 1000000) {
				while(this.pendingLightUpdates.size() > 500000) {
					this.processLightUpdates();
				}
			}
		}
	}

	/**
	 * One game tick: re-adds the player if missing, updates sky darkness, advances time with a
	 * save every 200 ticks, runs due scheduled ticks, then 32000 random block ticks around the
	 * player.
	 */
	public final void updateEntities() {
		if(!this.entityList.contains(this.thePlayer)) {
			this.spawnEntity(this.thePlayer);
		}

		float darkness;
		// Darkness is 1 - (cos * 2 + 0.5) clamped to 0..1, times 13 and truncated: at angle 0.5
		// the cosine is -1, giving 13, and at angle 0 it gives 0. Listeners rebuild all renderers
		// only when the level changes.
		if((darkness = 1.0F - (MathHelper.cos(this.getCelestialAngle(1.0F) * 3.1415927F * 2.0F) * 2.0F + 0.5F)) < 0.0F) {
			darkness = 0.0F;
		}

		if(darkness > 1.0F) {
			darkness = 1.0F;
		}

		int skylight = (int)(darkness * 13.0F);
		if(skylight != this.skylightSubtracted) {
			this.skylightSubtracted = skylight;

			for(int i = 0; i < this.worldAccesses.size(); ++i) {
				((WorldListener)this.worldAccesses.get(i)).updateAllRenderers();
			}
		}

		++this.worldTime;
		if(this.worldTime % 200L == 0L) {
			this.saveLevel(false);
		}

		int updateCount;
		// At most 200 entries are handled per tick, each taken from the head; a waiting one loses
		// one delay and goes to the tail. A due tick fires only if its chunk is loaded and the
		// cell still holds the same nonzero id.
		if((updateCount = this.pendingBlockUpdates.size()) > 200) {
			updateCount = 200;
		}

		ScheduledTick tick;
		for(int i = 0; i < updateCount; ++i) {
			if((tick = (ScheduledTick)this.pendingBlockUpdates.remove(0)).delay > 0) {
				--tick.delay;
				this.pendingBlockUpdates.add(tick);
			} else {
				int blockId;
				if(this.blockExists(tick.x, tick.y, tick.z) && (blockId = this.getBlockId(tick.x, tick.y, tick.z)) == tick.blockId && blockId > 0) {
					Block.blocksList[blockId].onTick(this, tick.x, tick.y, tick.z, this.rand);
				}
			}
		}

		int playerX = MathHelper.floor(this.thePlayer.posX);
		int playerZ = MathHelper.floor(this.thePlayer.posZ);

		// Random block ticks in a 256x128x256 area around the player
		for(int i = 0; i < 32000; ++i) {
			int random;
			// Bits 0-7 of random give the x offset, bits 8-15 the z offset and bits 16-22 the y,
			// so x and z span the player's position -128..+127 and y spans 0..127.
			this.randomTickSeed = this.randomTickSeed * 3 + this.randomTickIncrement;
			int offsetX = (random = this.randomTickSeed >> 2) & 255;
			int offsetZ = random >> 8 & 255;
			int y = random >> 16 & 127;
			int blockId;
			// Only ids flagged in Block.needsRandomTick are ticked.
			if(Block.needsRandomTick[blockId = this.getBlockId(offsetX - 128 + playerX, y, offsetZ - 128 + playerZ)]) {
				Block.blocksList[blockId].onTick(this, offsetX - 128 + playerX, y, offsetZ - 128 + playerZ, this.rand);
			}
		}

	}

	/**
	 * 1000 samples with each offset nextInt(16) - nextInt(16), so -15..15 and clustered near the
	 * centre; randomDisplayTick gets a new Random rather than rand.
	 */
	public final void updateBlockTicks(int x, int y, int z) {
		Random random = new Random();

		for(int i = 0; i < 1000; ++i) {
			int blockX = x + this.rand.nextInt(16) - this.rand.nextInt(16);
			int blockY = y + this.rand.nextInt(16) - this.rand.nextInt(16);
			int blockZ = z + this.rand.nextInt(16) - this.rand.nextInt(16);
			int blockId;
			if((blockId = this.getBlockId(blockX, blockY, blockZ)) > 0) {
				Block.blocksList[blockId].randomDisplayTick(this, blockX, blockY, blockZ, random);
			}
		}

	}

	/**
	 * Searches every loaded chunk column touching the box widened by 2 blocks, and each chunk
	 * appends its matches to one shared list. Only x and z are used to pick chunks.
	 */
	public final List getEntitiesWithinAABBExcluding(Entity excluded, AxisAlignedBB box) {
		int minChunkX = MathHelper.floor((box.minX - 2.0D) / 16.0D);
		int maxChunkX = MathHelper.floor((box.maxX + 2.0D) / 16.0D);
		int minChunkZ = MathHelper.floor((box.minZ - 2.0D) / 16.0D);
		int maxChunkZ = MathHelper.floor((box.maxZ + 2.0D) / 16.0D);
		ArrayList entities = new ArrayList();

		for(int chunkX = minChunkX; chunkX <= maxChunkX; ++chunkX) {
			for(int chunkZ = minChunkZ; chunkZ <= maxChunkZ; ++chunkZ) {
				if(this.chunkExists(chunkX, chunkZ)) {
					this.getChunk(chunkX, chunkZ).getEntitiesWithinAABB(excluded, box, entities);
				}
			}
		}

		return entities;
	}

	/**
	 * Returns the list of loaded entities.
	 */
	public final List getEntityList() {
		// Returns the live list, so the caller's changes affect ticking.
		return this.entityList;
	}

	/**
	 * Flags the chunk only if blockExists, so unloaded or out-of-height positions are ignored.
	 */
	public final void markChunkModified(int x, int y, int z) {
		if(this.blockExists(x, y, z)) {
			this.getChunk(x >> 4, z >> 4).isModified = true;
		}
	}

	/**
	 * counts how many entities of an entity class exist in the world. Args:
	 * entityClass
	 */
	public final int countEntitiesOfType(Class entityClass) {
		// isAssignableFrom counts subclasses of entityClass as well.
		int count = 0;

		for(int i = 0; i < this.entityList.size(); ++i) {
			if(entityClass.isAssignableFrom(((Entity)this.entityList.get(i)).getClass())) {
				++count;
			}
		}

		return count;
	}

	/**
	 * adds a list of entities to the world
	 */
	public final void addEntities(List entities) {
		// Entities join the tick list and listeners hear of each one, but no chunk registration
		// happens here, unlike spawnEntity.
		this.entityList.addAll(entities);

		for(int i = 0; i < this.worldAccesses.size(); ++i) {
			WorldListener listener = (WorldListener)this.worldAccesses.get(i);

			for(int j = 0; j < entities.size(); ++j) {
				listener.onEntityAdded((Entity)entities.get(j));
			}
		}

	}

	/**
	 * removes a list of entites from the world
	 */
	public final void removeEntities(List entities) {
		// Removes them from the tick list and tells each listener, without touching chunks.
		this.entityList.removeAll(entities);

		for(int i = 0; i < this.worldAccesses.size(); ++i) {
			WorldListener listener = (WorldListener)this.worldAccesses.get(i);

			for(int j = 0; j < entities.size(); ++j) {
				listener.onEntityRemoved((Entity)entities.get(j));
			}
		}

	}

	static {
		// brightness = (level / 15) / ((1 - level / 15) * 3 + 1) * 0.95 + 0.05: level 0 gives
		// 0.05, level 7 about 0.22, and level 15 gives 1.0.
		for(int i = 0; i <= 15; ++i) {
			float inverse = 1.0F - (float)i / 15.0F;
			lightBrightnessTable[i] = (1.0F - inverse) / (inverse * 3.0F + 1.0F) * 0.95F + 0.05F;
		}

	}
}
