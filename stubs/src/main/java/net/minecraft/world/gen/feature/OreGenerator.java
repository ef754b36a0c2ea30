// Stands in for the base game's ore generator: lays a vein of blobs along a short random line, replacing stone only.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.block.Block;

public class OreGenerator extends FeatureGenerator {
	private final int blockId;
	private final int size;

	public OreGenerator(int blockId) {
		this.blockId = blockId;
		// Every vein here has size 8 whatever the ore, whereas the game's ore generator is given a
		// vein size for each ore.
		this.size = 8;
	}

	@Override
	public boolean generate(World world, Random rand, int x, int y, int z) {
		double angle = rand.nextDouble() * Math.PI;
		double dx = Math.sin(angle) * this.size / 8.0D;
		double dz = Math.cos(angle) * this.size / 8.0D;
		double y0 = y + rand.nextInt(3) - 1;
		double y1 = y + rand.nextInt(3) - 1;
		boolean placed = false;
		for(int i = 0; i <= this.size; ++i) {
			double t = (double)i / this.size;
			double cx = x + 0.5D + dx - 2.0D * dx * t;
			double cy = y0 + (y1 - y0) * t + 0.5D;
			double cz = z + 0.5D + dz - 2.0D * dz * t;
			double radius = (Math.sin(t * Math.PI) + 1.0D) * (rand.nextDouble() * this.size / 16.0D + 1.0D) / 2.0D;
			for(int bx = (int)Math.floor(cx - radius); bx <= (int)Math.floor(cx + radius); ++bx) {
				for(int by = (int)Math.floor(cy - radius); by <= (int)Math.floor(cy + radius); ++by) {
					for(int bz = (int)Math.floor(cz - radius); bz <= (int)Math.floor(cz + radius); ++bz) {
						double ox = bx + 0.5D - cx;
						double oy = by + 0.5D - cy;
						double oz = bz + 0.5D - cz;
						if(ox * ox + oy * oy + oz * oz < radius * radius && world.getBlockId(bx, by, bz) == Block.stone.blockId) {
							placed |= world.setBlockData(bx, by, bz, this.blockId);
						}
					}
				}
			}
		}
		// Reports whether any block was changed, whereas the game's ore generator returns true
		// even when no stone was replaced.
		return placed;
	}
}
