// Stands in for the base game's octave noise of the plain terrain: the same octave sum as NoiseGeneratorOctaves.
package net.minecraft.game.world.terrain.noise.vanilla;

import java.util.Random;

import net.minecraft.world.gen.noise.NoiseGeneratorOctaves;

public class NoiseGeneratorOctavesVanilla extends NoiseGeneratorOctaves {
	public NoiseGeneratorOctavesVanilla(Random rand, int octaves) {
		super(rand, octaves);
	}
}
