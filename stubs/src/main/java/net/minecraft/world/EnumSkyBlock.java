// Stands in for the base game's light type enum.
package net.minecraft.world;

public enum EnumSkyBlock {
	SKY(15),
	BLOCK(0);

	public final int defaultLightValue;

	EnumSkyBlock(int defaultLightValue) {
		this.defaultLightValue = defaultLightValue;
	}
}
