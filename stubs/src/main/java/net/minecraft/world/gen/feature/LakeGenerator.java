// Stands in for the base game's lake generator: sinks a bowl of still water into level ground, only where solid blocks hold it in.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.block.Block;

public class LakeGenerator extends FeatureGenerator {
	private double rx;
	private double rz;
	private double depth;

	// x, y, z is the first free block above the ground; the bowl fills y - depth .. y - 1.
	@Override
	public boolean generate(World world, Random rand, int x, int y, int z) {
		this.rx = (2 + rand.nextInt(3)) * this.scaleX;
		this.rz = (2 + rand.nextInt(3)) * this.scaleZ;
		this.depth = (2 + rand.nextInt(2)) * this.scaleY;
		int r = (int)Math.ceil(Math.max(this.rx, this.rz));
		int bottom = y - (int)Math.ceil(this.depth);
		if(bottom < 2 || y >= World.WORLD_HEIGHT - 1 || world.getBlockId(x, y - 1, z) != Block.grass.blockId) {
			return false;
		}
		for(int lx = x - r; lx <= x + r; ++lx) {
			for(int lz = z - r; lz <= z + r; ++lz) {
				for(int ly = bottom; ly < y; ++ly) {
					if(this.inside(lx - x, ly - y, lz - z) && (!this.holds(world, lx + 1, ly, lz, x, y, z) || !this.holds(world, lx - 1, ly, lz, x, y, z)
							|| !this.holds(world, lx, ly, lz + 1, x, y, z) || !this.holds(world, lx, ly, lz - 1, x, y, z) || !this.holds(world, lx, ly - 1, lz, x, y, z))) {
						return false;
					}
				}
			}
		}
		for(int lx = x - r; lx <= x + r; ++lx) {
			for(int lz = z - r; lz <= z + r; ++lz) {
				for(int ly = bottom; ly < y; ++ly) {
					if(this.inside(lx - x, ly - y, lz - z)) {
						world.setBlockData(lx, ly, lz, Block.waterStill.blockId);
					}
				}
			}
		}
		return true;
	}

	private boolean inside(int dx, int dy, int dz) {
		double fy = (dy + 0.5D) / this.depth;
		return dy < 0 && (dx * dx) / (this.rx * this.rx) + (dz * dz) / (this.rz * this.rz) + fy * fy < 1.0D;
	}

	// A neighbour of a water cell holds the water if it is water itself or a full solid block.
	private boolean holds(World world, int nx, int ny, int nz, int x, int y, int z) {
		if(this.inside(nx - x, ny - y, nz - z)) {
			return true;
		}
		int id = world.getBlockId(nx, ny, nz);
		return id == Block.waterStill.blockId || id == Block.waterFlowing.blockId || world.isBlockNormalCube(nx, ny, nz);
	}
}
