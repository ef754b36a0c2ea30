// Stands in for the base game's block coordinate triple, used as a set key.
package net.minecraft.world;

public class BlockPosition {
	public final int x, y, z;

	public BlockPosition(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockPosition && ((BlockPosition)o).x == x && ((BlockPosition)o).y == y && ((BlockPosition)o).z == z;
	}

	@Override
	public int hashCode() {
		return (x * 8976890 + y * 981131) ^ z;
	}
}
