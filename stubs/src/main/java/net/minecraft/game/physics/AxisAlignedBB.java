// Stands in for the base game's axis-aligned bounding box.
package net.minecraft.game.physics;

public class AxisAlignedBB {
	public double minX;
	public double minY;
	public double minZ;
	public double maxX;
	public double maxY;
	public double maxZ;

	public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	/** A copy grown by the amounts on both sides of each axis. */
	public AxisAlignedBB grow(double x, double y, double z) {
		return new AxisAlignedBB(this.minX - x, this.minY - y, this.minZ - z, this.maxX + x, this.maxY + y, this.maxZ + z);
	}

	/** A copy stretched toward the given motion only. */
	public AxisAlignedBB expandTowards(double x, double y, double z) {
		return new AxisAlignedBB(this.minX + Math.min(x, 0.0D), this.minY + Math.min(y, 0.0D), this.minZ + Math.min(z, 0.0D),
			this.maxX + Math.max(x, 0.0D), this.maxY + Math.max(y, 0.0D), this.maxZ + Math.max(z, 0.0D));
	}

	public AxisAlignedBB offset(double x, double y, double z) {
		return new AxisAlignedBB(this.minX + x, this.minY + y, this.minZ + z, this.maxX + x, this.maxY + y, this.maxZ + z);
	}

	public boolean intersectsWith(AxisAlignedBB other) {
		return other.maxX > this.minX && other.minX < this.maxX && other.maxY > this.minY && other.minY < this.maxY
			&& other.maxZ > this.minZ && other.minZ < this.maxZ;
	}

	/** The point where the segment from start to end first enters this box, or null. */
	public MovingObjectPosition clip(Vec3 start, Vec3 end) {
		Vec3[] hits = {start.getIntermediateWithXValue(end, this.minX), start.getIntermediateWithXValue(end, this.maxX),
			start.getIntermediateWithYValue(end, this.minY), start.getIntermediateWithYValue(end, this.maxY),
			start.getIntermediateWithZValue(end, this.minZ), start.getIntermediateWithZValue(end, this.maxZ)};
		Vec3 closest = null;
		int side = -1;
		for(int i = 0; i < hits.length; ++i) {
			Vec3 hit = hits[i];
			boolean inside = hit != null
				&& (i < 2 || hit.xCoord >= this.minX && hit.xCoord <= this.maxX)
				&& (i / 2 == 1 || hit.yCoord >= this.minY && hit.yCoord <= this.maxY)
				&& (i > 3 || hit.zCoord >= this.minZ && hit.zCoord <= this.maxZ);
			if(inside && (closest == null || start.distanceTo(hit) < start.distanceTo(closest))) {
				closest = hit;
				side = i;
			}
		}
		// The side is the index into hits, so the minX, maxX, minY, maxY, minZ and maxZ faces give
		// 0 to 5 in that order, unlike the base game, which numbers minY 0, maxY 1, minZ 2, maxZ
		// 3, minX 4 and maxX 5.
		return closest == null ? null : new MovingObjectPosition(0, 0, 0, side, closest);
	}
}
