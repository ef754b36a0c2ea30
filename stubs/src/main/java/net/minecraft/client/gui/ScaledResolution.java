// Stands in for the base game's GUI scale: the largest whole scale that keeps at least 320 x 240 units.
package net.minecraft.client.gui;

public class ScaledResolution {
	private int scaledWidth;
	private int scaledHeight;
	private int scaleFactor;

	public ScaledResolution(int width, int height) {
		this.scaleFactor = 1;
		while(width / (this.scaleFactor + 1) >= 320 && height / (this.scaleFactor + 1) >= 240) {
			++this.scaleFactor;
		}

		this.scaledWidth = width / this.scaleFactor;
		this.scaledHeight = height / this.scaleFactor;
	}

	public int getScaledWidth() {
		return this.scaledWidth;
	}

	public int getScaledHeight() {
		return this.scaledHeight;
	}

	public int getScaleFactor() {
		return this.scaleFactor;
	}
}
