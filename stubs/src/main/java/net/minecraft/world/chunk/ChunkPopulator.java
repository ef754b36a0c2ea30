// Stands in for the base game's chunk source interface.
package net.minecraft.world.chunk;

public interface ChunkPopulator {

	Chunk generateChunk(int chunkX, int chunkZ);

	void populate(ChunkPopulator populator, int chunkX, int chunkZ);

	default boolean chunkExists(int chunkX, int chunkZ) {
		return true;
	}

	default Chunk provideChunk(int chunkX, int chunkZ) {
		return this.generateChunk(chunkX, chunkZ);
	}

	default void saveChunks(boolean saveAll) {
	}
}
