// Stands in for the base game's feature generator: grows a small tree of logs and leaves on grass or dirt.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.block.Block;

public class FeatureGenerator {
	protected double scaleX = 1.0D;
	protected double scaleY = 1.0D;
	protected double scaleZ = 1.0D;

	public void setScale(double x, double y, double z) {
		this.scaleX = x;
		this.scaleY = y;
		this.scaleZ = z;
	}

	// x, y, z is the first free block above the ground.
	public boolean generate(World world, Random rand, int x, int y, int z) {
		// Minecraft's base feature generator leaves generate abstract, while this stub grows a
		// small tree itself, with its height scaled by scaleY.
		int height = (int)((4 + rand.nextInt(3)) * this.scaleY);
		if(y < 1 || y + height + 1 >= World.WORLD_HEIGHT) {
			return false;
		}
		int ground = world.getBlockId(x, y - 1, z);
		if(ground != Block.grass.blockId && ground != Block.dirt.blockId) {
			return false;
		}
		for(int ty = y; ty <= y + height; ++ty) {
			int r = ty < y + height - 3 ? 0 : 2;
			for(int tx = x - r; tx <= x + r; ++tx) {
				for(int tz = z - r; tz <= z + r; ++tz) {
					int id = world.getBlockId(tx, ty, tz);
					if(id != 0 && id != Block.leaves.blockId) {
						return false;
					}
				}
			}
		}
		world.setBlockData(x, y - 1, z, Block.dirt.blockId);
		for(int ty = y + height - 3; ty <= y + height; ++ty) {
			int r = ty < y + height - 1 ? 2 : 1;
			for(int tx = x - r; tx <= x + r; ++tx) {
				for(int tz = z - r; tz <= z + r; ++tz) {
					boolean corner = Math.abs(tx - x) == r && Math.abs(tz - z) == r;
					if((!corner || (ty < y + height && rand.nextInt(2) == 0)) && world.getBlockId(tx, ty, tz) == 0) {
						world.setBlockData(tx, ty, tz, Block.leaves.blockId);
					}
				}
			}
		}
		for(int ty = y; ty < y + height; ++ty) {
			world.setBlockData(x, ty, z, Block.wood.blockId);
		}
		return true;
	}
}
