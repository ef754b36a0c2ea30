// Stands in for the base game's chunk column: 16 x 128 x 16 blocks with metadata, light, height map, entities and tile entities,
// saved with the entities and tile entities of the classes it names.
package net.minecraft.world.chunk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.nbt.tag.CompoundTag;
import com.nbt.tag.ListTag;

import net.minecraft.animal.Sheep;
import net.minecraft.entity.Entity;
import net.minecraft.explosive.EntityItem;
import net.minecraft.explosive.PrimedTnt;
import net.minecraft.game.physics.AxisAlignedBB;
import net.minecraft.game.world.block.tileentity.TileEntityForge;
import net.minecraft.game.world.block.tileentity.TileEntityFurnace;
import net.minecraft.monster.HostileMob;
import net.minecraft.monster.Zombie;
import net.minecraft.tileentity.ChestInventory;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;
import net.minecraft.world.block.Block;

public class Chunk {
	/** The entity and tile entity classes that a chunk saves, each made again from its class name. */
	private static final Map<Class<?>, Function<World, Object>> SAVED = new LinkedHashMap<>();
	static {
		SAVED.put(Sheep.class, Sheep::new);
		SAVED.put(Zombie.class, Zombie::new);
		SAVED.put(HostileMob.class, HostileMob::new);
		SAVED.put(PrimedTnt.class, world -> new PrimedTnt(world, 0.0F, 0.0F, 0.0F));
		SAVED.put(EntityItem.class, world -> new EntityItem(world, 0.0D, 0.0D, 0.0D, null));
		SAVED.put(ChestInventory.class, world -> new ChestInventory());
		SAVED.put(TileEntityFurnace.class, world -> new TileEntityFurnace());
		SAVED.put(TileEntityForge.class, world -> new TileEntityForge());
	}

	private final World world;
	public final int xPosition, zPosition;
	private final byte[] blocks;
	/**
	 * Metadata and both light arrays keep a whole byte per block, 32768 each, where the game packs
	 * them as 4-bit values into 16384 bytes, so saved chunks differ in size.
	 */
	private byte[] metadata = new byte[32768];
	private byte[] skyLight = new byte[32768];
	private byte[] blockLight = new byte[32768];
	private byte[] heightMap = new byte[256];
	private final List[] entities = new List[8];
	private final Map tileEntities = new HashMap();
	public boolean isModified;
	public boolean isTerrainPopulated;
	/** Set once the chunk holds entities or tile entities, whose own changes do not mark it modified: such a chunk is saved each time. */
	public boolean hasEntities;

	public Chunk(World world, byte[] blocks, int chunkX, int chunkZ) {
		this.world = world;
		this.blocks = blocks;
		this.xPosition = chunkX;
		this.zPosition = chunkZ;
		for (int i = 0; i < entities.length; i++) {
			entities[i] = new ArrayList();
		}
	}

	private static int index(int x, int y, int z) {
		return x << 11 | z << 7 | y;
	}

	public int getBlockID(int x, int y, int z) {
		return blocks[index(x, y, z)] & 255;
	}

	/** Sets the block, keeps the height map, queues the light changes and runs the blocks' add and remove hooks; false when nothing changed. */
	public boolean setBlockID(int x, int y, int z, int id) {
		int i = index(x, y, z);
		int old = blocks[i] & 255;
		if (old == id) {
			return false;
		}
		int worldX = xPosition << 4 | x, worldZ = zPosition << 4 | z;
		blocks[i] = (byte) id;
		metadata[i] = 0;
		if (old != 0) {
			Block.blocksList[old].onBlockRemoved(world, worldX, y, worldZ);
		}
		int oldHeight = getHeightValue(x, z);
		updateHeight(x, z);
		int newHeight = getHeightValue(x, z);
		if (oldHeight != newHeight) {
			world.scheduleLightUpdate(EnumSkyBlock.SKY, worldX, Math.min(oldHeight, newHeight), worldZ, worldX, Math.max(oldHeight, newHeight), worldZ);
		}
		world.scheduleLightUpdate(EnumSkyBlock.SKY, worldX, y, worldZ, worldX, y, worldZ);
		world.scheduleLightUpdate(EnumSkyBlock.BLOCK, worldX, y, worldZ, worldX, y, worldZ);
		if (id != 0) {
			Block.blocksList[id].onBlockAdded(world, worldX, y, worldZ);
		}
		isModified = true;
		return true;
	}

	public int getBlockMetadata(int x, int y, int z) {
		return metadata[index(x, y, z)];
	}

	public void setBlockMetadata(int x, int y, int z, int meta) {
		metadata[index(x, y, z)] = (byte) meta;
		isModified = true;
	}

	public int getHeightValue(int x, int z) {
		return heightMap[z << 4 | x] & 255;
	}

	public boolean canSeeSky(int x, int y, int z) {
		return y >= getHeightValue(x, z);
	}

	private void updateHeight(int x, int z) {
		int y = World.WORLD_HEIGHT - 1;
		while (y > 0 && Block.lightOpacity[getBlockID(x, y, z)] == 0) {
			y--;
		}
		heightMap[z << 4 | x] = (byte) (y + 1);
	}

	/** Fills the height map and lets sky light fall down each column, losing each block's opacity. */
	public void generateHeightMap() {
		// Unlike the game's height map step, which leaves light to a separate pass, this loop also
		// writes sky and block light; block light is only each block's own light value, with no
		// spread to neighbours.
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				updateHeight(x, z);
				int light = 15;
				for (int y = World.WORLD_HEIGHT - 1; y >= 0; y--) {
					int id = getBlockID(x, y, z);
					light = Math.max(0, light - Block.lightOpacity[id]);
					skyLight[index(x, y, z)] = (byte) light;
					blockLight[index(x, y, z)] = (byte) Block.lightValue[id];
				}
			}
		}
	}

	public int getSavedLightValue(EnumSkyBlock type, int x, int y, int z) {
		return (type == EnumSkyBlock.SKY ? skyLight : blockLight)[index(x, y, z)];
	}

	public void setLightValue(EnumSkyBlock type, int x, int y, int z, int value) {
		(type == EnumSkyBlock.SKY ? skyLight : blockLight)[index(x, y, z)] = (byte) value;
		isModified = true;
	}

	/** The brighter of sky light less the night's darkness and block light. */
	public int getLightValue(int x, int y, int z, int skylightSubtracted) {
		return Math.max(skyLight[index(x, y, z)] - skylightSubtracted, blockLight[index(x, y, z)]);
	}

	private static int slice(int chunkY) {
		return Math.max(0, Math.min(7, chunkY));
	}

	public void addEntity(Entity entity) {
		hasEntities = true;
		entities[slice((int) Math.floor(entity.posY / 16.0D))].add(entity);
	}

	public void removeEntity(Entity entity, int chunkY) {
		// When the entity is not in the slice given, this stub searches every slice; the game
		// removes it from the given slice only.
		if (!entities[slice(chunkY)].remove(entity)) {
			for (List list : entities) {
				list.remove(entity);
			}
		}
	}

	public void getEntitiesWithinAABB(Entity excluded, AxisAlignedBB box, List out) {
		for (int s = slice((int) Math.floor((box.minY - 2.0D) / 16.0D)); s <= slice((int) Math.floor((box.maxY + 2.0D) / 16.0D)); s++) {
			for (Object o : entities[s]) {
				Entity e = (Entity) o;
				if (e != excluded && e.boundingBox.intersectsWith(box)) {
					out.add(e);
				}
			}
		}
	}

	public int getBlockCount() {
		int count = 0;
		for (byte b : blocks) {
			if (b != 0) {
				count++;
			}
		}
		return count;
	}

	public TileEntity getTileEntity(int x, int y, int z) {
		return (TileEntity) tileEntities.get(index(x, y, z));
	}

	public void setTileEntity(int x, int y, int z, TileEntity tileEntity) {
		removeTileEntity(x, y, z);
		tileEntities.put(index(x, y, z), tileEntity);
		world.tileEntityList.add(tileEntity);
		isModified = hasEntities = true;
	}

	public void removeTileEntity(int x, int y, int z) {
		Object old = tileEntities.remove(index(x, y, z));
		if (old != null) {
			world.tileEntityList.remove(old);
			isModified = true;
		}
	}

	public CompoundTag writeToNBT() {
		CompoundTag tag = new CompoundTag();
		tag.setInteger("xPos", xPosition);
		tag.setInteger("zPos", zPosition);
		tag.setByteArray("Blocks", blocks);
		tag.setByteArray("Data", metadata);
		tag.setByteArray("SkyLight", skyLight);
		tag.setByteArray("BlockLight", blockLight);
		tag.setByteArray("HeightMap", heightMap);
		tag.setBoolean("TerrainPopulated", isTerrainPopulated);
		ListTag entityTags = new ListTag();
		for (List list : entities) {
			for (Object entity : list) {
				if (SAVED.containsKey(entity.getClass())) {
					CompoundTag entityTag = new CompoundTag();
					// Entities are saved under their Java class name, and only classes listed in
					// SAVED; the game stores a short entity id string instead.
					entityTag.setString("Class", entity.getClass().getName());
					((Entity) entity).writeToNBT(entityTag);
					entityTags.appendTag(entityTag);
				}
			}
		}
		tag.setTag("Entities", entityTags);
		ListTag tileTags = new ListTag();
		for (Object o : tileEntities.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			CompoundTag tileTag = new CompoundTag();
			tileTag.setString("Class", entry.getValue().getClass().getName());
			// A tile entity is keyed by its packed index within the chunk here, where the game
			// saves its world x, y and z.
			tileTag.setInteger("Index", (Integer) entry.getKey());
			((TileEntity) entry.getValue()).writeToNBT(tileTag);
			tileTags.appendTag(tileTag);
		}
		tag.setTag("TileEntities", tileTags);
		return tag;
	}

	private static Object create(World world, CompoundTag tag) {
		for (Map.Entry<Class<?>, Function<World, Object>> entry : SAVED.entrySet()) {
			if (entry.getKey().getName().equals(tag.getString("Class"))) {
				return entry.getValue().apply(world);
			}
		}
		return null;
	}

	public static Chunk readFromNBT(World world, CompoundTag tag) {
		Chunk chunk = new Chunk(world, tag.getByteArray("Blocks"), tag.getInteger("xPos"), tag.getInteger("zPos"));
		chunk.metadata = tag.getByteArray("Data");
		chunk.skyLight = tag.getByteArray("SkyLight");
		chunk.blockLight = tag.getByteArray("BlockLight");
		chunk.heightMap = tag.getByteArray("HeightMap");
		chunk.isTerrainPopulated = tag.getBoolean("TerrainPopulated");
		List loaded = new ArrayList();
		ListTag entityTags = tag.getTagList("Entities");
		for (int i = 0; i < entityTags.tagCount(); i++) {
			CompoundTag entityTag = (CompoundTag) entityTags.tagAt(i);
			Entity entity = (Entity) create(world, entityTag);
			entity.readFromNBT(entityTag);
			chunk.addEntity(entity);
			loaded.add(entity);
		}
		world.addEntities(loaded);
		ListTag tileTags = tag.getTagList("TileEntities");
		for (int i = 0; i < tileTags.tagCount(); i++) {
			CompoundTag tileTag = (CompoundTag) tileTags.tagAt(i);
			TileEntity tileEntity = (TileEntity) create(world, tileTag);
			tileEntity.readFromNBT(tileTag);
			chunk.tileEntities.put(tileTag.getInteger("Index"), tileEntity);
			world.tileEntityList.add(tileEntity);
			chunk.hasEntities = true;
		}
		return chunk;
	}
}
