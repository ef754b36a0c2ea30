// Stands in for the base game's step sound: the sound name, volume and pitch a block plays when walked on or broken.
package net.minecraft.world.block;

public class StepSound {
	public final String soundName;
	public final float soundVolume;
	public final float soundPitch;

	public StepSound(String name, float volume, float pitch) {
		this.soundName = name;
		this.soundVolume = volume;
		this.soundPitch = pitch;
	}

	public float getVolume() {
		return this.soundVolume;
	}

	public float getPitch() {
		return this.soundPitch;
	}

	public String getStepSound() {
		return "step." + this.soundName;
	}

	public String getBreakSound() {
		return "step." + this.soundName;
	}
}
