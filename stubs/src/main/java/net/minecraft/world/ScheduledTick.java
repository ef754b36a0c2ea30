// Stands in for the base game's pending block tick.
package net.minecraft.world;

public class ScheduledTick {
	public final int x, y, z, blockId;
	public int delay;

	public ScheduledTick(int x, int y, int z, int blockId) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.blockId = blockId;
	}
}
