// Stands in for the base game's queued light region of the infinite world.
package net.minecraft.world;

public class LightUpdate {
	public final EnumSkyBlock enumSkyBlock;
	public int minX, minY, minZ, maxX, maxY, maxZ;

	public LightUpdate(EnumSkyBlock enumSkyBlock, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		this.enumSkyBlock = enumSkyBlock;
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}
}
