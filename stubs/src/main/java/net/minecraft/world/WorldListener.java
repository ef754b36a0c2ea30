// Stands in for the base game's world event listener (the renderer's side of the world).
package net.minecraft.world;

import net.minecraft.entity.Entity;

public interface WorldListener {

	void markBlockNeedsUpdate(int x, int y, int z);

	void markBlockRangeNeedsUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ);

	void updateAllRenderers();

	void playSound(String sound, double x, double y, double z, float volume, float pitch);

	void spawnParticle(String name, double x, double y, double z, double velX, double velY, double velZ);

	void onEntityAdded(Entity entity);

	void onEntityRemoved(Entity entity);
}
