// Stands in for the base game's step sound of the finite registry: a sound name, volume and pitch.
package net.minecraft.game.level.block;

public class Material {
	public final String name;
	public final float volume;
	public final float pitch;

	public Material(String name, float volume, float pitch) {
		this.name = name;
		this.volume = volume;
		this.pitch = pitch;
	}

	public String getBreakSound() {
		return "step." + this.name;
	}
}
