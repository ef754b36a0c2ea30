// Stands in for the base game's chunk manager of a world; the world's chunk loader does the chunk work.
package net.minecraft.world.manager;

import net.minecraft.world.World;

public class ChunkManager {
	public final World world;

	public ChunkManager(World world) {
		this.world = world;
	}
}
