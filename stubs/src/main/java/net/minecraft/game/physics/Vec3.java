// Stands in for the base game's vector class: a point or direction in block space.
package net.minecraft.game.physics;

public class Vec3 {
	public double xCoord;
	public double yCoord;
	public double zCoord;

	public Vec3(double x, double y, double z) {
		this.xCoord = x;
		this.yCoord = y;
		this.zCoord = z;
	}

	public Vec3 addVector(double x, double y, double z) {
		return new Vec3(this.xCoord + x, this.yCoord + y, this.zCoord + z);
	}

	public float distanceTo(Vec3 other) {
		double dx = other.xCoord - this.xCoord;
		double dy = other.yCoord - this.yCoord;
		double dz = other.zCoord - this.zCoord;
		return (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/**
	 * The point on the segment from this to end whose x is the given value, or null when the
	 * segment doesn't reach it.
	 */
	public Vec3 getIntermediateWithXValue(Vec3 end, double x) {
		return this.intermediate(end, (x - this.xCoord) / (end.xCoord - this.xCoord));
	}

	public Vec3 getIntermediateWithYValue(Vec3 end, double y) {
		return this.intermediate(end, (y - this.yCoord) / (end.yCoord - this.yCoord));
	}

	public Vec3 getIntermediateWithZValue(Vec3 end, double z) {
		return this.intermediate(end, (z - this.zCoord) / (end.zCoord - this.zCoord));
	}

	private Vec3 intermediate(Vec3 end, double t) {
		if(Double.isNaN(t) || Double.isInfinite(t) || t < 0.0D || t > 1.0D) {
			return null;
		}
		return new Vec3(this.xCoord + (end.xCoord - this.xCoord) * t, this.yCoord + (end.yCoord - this.yCoord) * t, this.zCoord + (end.zCoord - this.zCoord) * t);
	}
}
