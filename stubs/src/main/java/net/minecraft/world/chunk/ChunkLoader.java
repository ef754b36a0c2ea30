// Stands in for the base game's chunk loader: keeps loaded chunks, reads saved ones from the world folder,
// generates missing ones through the populator, populates each once its +x, +z and +xz neighbours exist
// (chunks that a population itself spills into are not populated in turn, so it cannot cascade),
// and saves modified chunks, and those holding entities, as gzip NBT files.
package net.minecraft.world.chunk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.LoadingScreen;
import net.minecraft.world.World;

public class ChunkLoader implements ChunkPopulator {
	private final World world;
	private final File directory;
	private final ChunkPopulator generator;
	private final Map chunks = new HashMap();
	private boolean populating;

	public ChunkLoader(World world, File directory, ChunkPopulator generator) {
		this.world = world;
		this.directory = directory;
		this.generator = generator;
	}

	private static Long key(int chunkX, int chunkZ) {
		return (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
	}

	private File chunkFile(int chunkX, int chunkZ) {
		return new File(directory, "c." + chunkX + "." + chunkZ + ".dat");
	}

	@Override
	public boolean chunkExists(int chunkX, int chunkZ) {
		return chunks.containsKey(key(chunkX, chunkZ));
	}

	@Override
	public Chunk provideChunk(int chunkX, int chunkZ) {
		Chunk chunk = (Chunk) chunks.get(key(chunkX, chunkZ));
		if (chunk != null) {
			return chunk;
		}
		File file = chunkFile(chunkX, chunkZ);
		if (file.exists()) {
			try {
				chunk = Chunk.readFromNBT(world, LoadingScreen.readCompressed(new FileInputStream(file)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (chunk == null) {
			chunk = generator.generateChunk(chunkX, chunkZ);
			chunk.isModified = true;
		}
		chunks.put(key(chunkX, chunkZ), chunk);
		for (int x = chunkX - 1; !populating && x <= chunkX; x++) {
			for (int z = chunkZ - 1; z <= chunkZ; z++) {
				Chunk c = (Chunk) chunks.get(key(x, z));
				if (c != null && !c.isTerrainPopulated && chunkExists(x + 1, z) && chunkExists(x, z + 1) && chunkExists(x + 1, z + 1)) {
					c.isTerrainPopulated = true;
					c.isModified = true;
					populating = true;
					populate(this, x, z);
					populating = false;
				}
			}
		}
		return chunk;
	}

	@Override
	public Chunk generateChunk(int chunkX, int chunkZ) {
		return generator.generateChunk(chunkX, chunkZ);
	}

	@Override
	public void populate(ChunkPopulator populator, int chunkX, int chunkZ) {
		generator.populate(populator, chunkX, chunkZ);
	}

	/** Writes every modified chunk, and each that holds entities, to its file; a failed write is printed and the rest still save. */
	@Override
	public void saveChunks(boolean saveAll) {
		for (Object o : chunks.values()) {
			Chunk chunk = (Chunk) o;
			if (chunk.isModified || chunk.hasEntities) {
				try {
					LoadingScreen.writeCompressed(chunk.writeToNBT(), new FileOutputStream(chunkFile(chunk.xPosition, chunk.zPosition)));
					chunk.isModified = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
