// Stands in for the base game's glass step sound: steps like stone, breaks with the glass sound.
package net.minecraft.world.block;

public class StepSoundGlass extends StepSound {
	public StepSoundGlass(String name, float volume, float pitch) {
		super(name, volume, pitch);
	}

	@Override
	public String getBreakSound() {
		return "random.glass";
	}
}
