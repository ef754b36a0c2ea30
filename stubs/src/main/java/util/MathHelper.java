// Stands in for the base game's math helpers.
package util;

public final class MathHelper {
	/**
	 * Exact values here; the game reads a sine table.
	 */
	public static float sin(double angle) {
		return (float)Math.sin(angle);
	}

	public static float cos(double angle) {
		return (float)Math.cos(angle);
	}

	public static float sqrt(double value) {
		return (float)Math.sqrt(value);
	}

	public static int floor(double value) {
		return (int)Math.floor(value);
	}

	public static int floorDouble(double value) {
		return (int)Math.floor(value);
	}
}
