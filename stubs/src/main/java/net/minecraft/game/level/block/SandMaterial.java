// Stands in for the base game's sand step sound: breaks with its own sound.
package net.minecraft.game.level.block;

public class SandMaterial extends Material {
	public SandMaterial(String name, float volume, float pitch) {
		super(name, volume, pitch);
	}

	public String getBreakSound() {
		return "step.sand";
	}
}
