// Stands in for the base game's glass step sound: breaks with its own sound.
package net.minecraft.game.level.block;

public class GlassMaterial extends Material {
	public GlassMaterial(String name, float volume, float pitch) {
		super(name, volume, pitch);
	}

	public String getBreakSound() {
		return "random.glass";
	}
}
