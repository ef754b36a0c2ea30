// Stands in for the base game's sand step sound: steps on sand, breaks with the gravel sound.
package net.minecraft.world.block;

public class StepSoundSand extends StepSound {
	public StepSoundSand(String name, float volume, float pitch) {
		super(name, volume, pitch);
	}

	@Override
	public String getBreakSound() {
		return "step.gravel";
	}
}
