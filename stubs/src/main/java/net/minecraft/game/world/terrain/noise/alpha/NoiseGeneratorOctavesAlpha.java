// Stands in for the base game's octave noise of the older terrain: the same octave sum as NoiseGeneratorOctaves.
package net.minecraft.game.world.terrain.noise.alpha;

import java.util.Random;

import net.minecraft.world.gen.noise.NoiseGeneratorOctaves;

public class NoiseGeneratorOctavesAlpha extends NoiseGeneratorOctaves {
	public NoiseGeneratorOctavesAlpha(Random rand, int octaves) {
		super(rand, octaves);
	}
}
