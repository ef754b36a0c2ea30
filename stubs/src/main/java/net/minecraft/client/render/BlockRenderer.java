// Stands in for the base game's block renderer: draws the faces of a block that border a
// non-opaque neighbour, shaded by the neighbour's brightness, with the Tessellator.
package net.minecraft.client.render;

import net.minecraft.game.level.Level;
import net.minecraft.game.level.block.Block;

public class BlockRenderer {
	private static final int[][] FACES = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
	private static final float[] SHADE = {0.5F, 1.0F, 0.8F, 0.8F, 0.6F, 0.6F};
	private Level level;

	public BlockRenderer(Level level) {
		this.level = level;
	}

	public void renderBlock(Block block, int x, int y, int z) {
		Tessellator t = Tessellator.instance;
		t.begin();
		this.addBlock(t, block, x, y, z);
		t.draw();
	}

	/**
	 * Every block is drawn here as a whole cube, whatever its shape, unlike the base game's
	 * renderer, which picks a shape from the block's render type.
	 */
	public int addBlock(Tessellator t, Block block, int x, int y, int z) {
		int faces = 0;
		for(int side = 0; side < 6; ++side) {
			int[] n = FACES[side];
			if(this.level.isBlockOpaque(x + n[0], y + n[1], z + n[2])) {
				continue;
			}

			float light = this.level.getBrightness(x + n[0], y + n[1], z + n[2]) * SHADE[side];
			int color = colorOf(block);
			t.setColorRGBA((color >> 16 & 255) / 255.0F * light, (color >> 8 & 255) / 255.0F * light, (color & 255) / 255.0F * light, block.isOpaqueCube() ? 1.0F : 0.6F);
			face(t, side, x, y, z);
			++faces;
		}

		return faces;
	}

	/**
	 * This stub gives each block id a made-up colour, where the base game's block renderer draws
	 * each face from the block's texture.
	 */
	private static int colorOf(Block block) {
		int hash = block.id * 0x9E3779B1;
		return 0x606060 | (hash >>> 8 & 0x9F9F9F);
	}

	private static void face(Tessellator t, int side, double x, double y, double z) {
		double x1 = x + 1.0D;
		double y1 = y + 1.0D;
		double z1 = z + 1.0D;
		switch(side) {
		case 0: t.addVertex(x, y, z1); t.addVertex(x, y, z); t.addVertex(x1, y, z); t.addVertex(x1, y, z1); break;
		case 1: t.addVertex(x1, y1, z1); t.addVertex(x1, y1, z); t.addVertex(x, y1, z); t.addVertex(x, y1, z1); break;
		case 2: t.addVertex(x, y1, z); t.addVertex(x1, y1, z); t.addVertex(x1, y, z); t.addVertex(x, y, z); break;
		case 3: t.addVertex(x, y1, z1); t.addVertex(x, y, z1); t.addVertex(x1, y, z1); t.addVertex(x1, y1, z1); break;
		case 4: t.addVertex(x, y1, z1); t.addVertex(x, y1, z); t.addVertex(x, y, z); t.addVertex(x, y, z1); break;
		default: t.addVertex(x1, y, z1); t.addVertex(x1, y, z); t.addVertex(x1, y1, z); t.addVertex(x1, y1, z1);
		}
	}
}
