// Stands in for the base game's octave noise: sums seeded Perlin octaves, each half the frequency and twice the amplitude of the one before.
package net.minecraft.world.gen.noise;

import java.util.Arrays;
import java.util.Random;

public class NoiseGeneratorOctaves {
	private final int[][] perm;
	private final double[][] offset;

	public NoiseGeneratorOctaves(Random rand, int octaves) {
		this.perm = new int[octaves][512];
		this.offset = new double[octaves][3];
		for(int i = 0; i < octaves; ++i) {
			int[] p = this.perm[i];
			for(int k = 0; k < 3; ++k) {
				this.offset[i][k] = rand.nextDouble() * 256.0D;
			}
			for(int k = 0; k < 256; ++k) {
				p[k] = k;
			}
			for(int k = 0; k < 256; ++k) {
				int j = k + rand.nextInt(256 - k);
				int swap = p[k];
				p[k] = p[j];
				p[j] = swap;
				p[k + 256] = p[k];
			}
		}
	}

	public double generateNoiseOctaves(double x, double y, double z) {
		double sum = 0.0D;
		double frequency = 1.0D;
		for(int i = 0; i < this.perm.length; ++i) {
			sum += this.noise(i, x * frequency, y * frequency, z * frequency) / frequency;
			frequency /= 2.0D;
		}
		return sum;
	}

	public double generateNoiseOctaves(double x, double z) {
		return this.generateNoiseOctaves(x, 0.0D, z);
	}

	public double noiseGenerator(double x, double z) {
		return this.generateNoiseOctaves(x, 0.0D, z);
	}

	// Fills a sizeX*sizeY*sizeZ grid indexed (x*sizeZ + z)*sizeY + y, sample i at (start + i) * scale.
	public double[] generateNoiseOctaves(double[] out, double x, double y, double z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ) {
		int size = sizeX * sizeY * sizeZ;
		if(out == null || out.length < size) {
			out = new double[size];
		} else {
			Arrays.fill(out, 0.0D);
		}
		int index = 0;
		for(int ix = 0; ix < sizeX; ++ix) {
			for(int iz = 0; iz < sizeZ; ++iz) {
				// A grid one sample tall is still sampled here as 3D noise at its y, whereas the
				// game's octave noise takes a separate 2D path with its own gradients for that
				// case, so such values differ.
				for(int iy = 0; iy < sizeY; ++iy) {
					out[index++] = this.generateNoiseOctaves((x + ix) * scaleX, (y + iy) * scaleY, (z + iz) * scaleZ);
				}
			}
		}
		return out;
	}

	private double noise(int octave, double x, double y, double z) {
		int[] p = this.perm[octave];
		x += this.offset[octave][0];
		y += this.offset[octave][1];
		z += this.offset[octave][2];
		long fx = (long)Math.floor(x);
		long fy = (long)Math.floor(y);
		long fz = (long)Math.floor(z);
		int cx = (int)(fx & 255L);
		int cy = (int)(fy & 255L);
		int cz = (int)(fz & 255L);
		x -= fx;
		y -= fy;
		z -= fz;
		double u = fade(x);
		double v = fade(y);
		double w = fade(z);
		int a = p[cx] + cy;
		int aa = p[a] + cz;
		int ab = p[a + 1] + cz;
		int b = p[cx + 1] + cy;
		int ba = p[b] + cz;
		int bb = p[b + 1] + cz;
		double low = lerp(v, lerp(u, grad(p[aa], x, y, z), grad(p[ba], x - 1, y, z)), lerp(u, grad(p[ab], x, y - 1, z), grad(p[bb], x - 1, y - 1, z)));
		double high = lerp(v, lerp(u, grad(p[aa + 1], x, y, z - 1), grad(p[ba + 1], x - 1, y, z - 1)), lerp(u, grad(p[ab + 1], x, y - 1, z - 1), grad(p[bb + 1], x - 1, y - 1, z - 1)));
		return lerp(w, low, high);
	}

	private static double fade(double t) {
		return t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D);
	}

	private static double lerp(double t, double a, double b) {
		return a + t * (b - a);
	}

	private static double grad(int hash, double x, double y, double z) {
		int h = hash & 15;
		double u = h < 8 ? x : y;
		double v = h < 4 ? y : (h == 12 || h == 14 ? x : z);
		return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
	}
}
