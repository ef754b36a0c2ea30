// Stands in for the base game's world renderer: draws the finite level's visible block faces in
// 16-block sections inside the frustum (opaque pass 0, the rest pass 1), the sky, the entities'
// boxes and the outline of the block hit.
package net.minecraft.client.render;

import java.util.List;

import net.minecraft.client.render.renderlist.OpaqueRenderList;
import net.minecraft.game.entity.Entity;
import net.minecraft.game.level.Level;
import net.minecraft.game.level.block.Block;
import net.minecraft.game.physics.MovingObjectPosition;
import net.minecraft.game.physics.Vec3;

import org.lwjgl.opengl.GL11;

public class WorldRenderer {
	private Level level;
	private OpaqueRenderList frustum;
	private int translucentFaces;
	public int facesDrawn;

	public WorldRenderer(Level level) {
		this.level = level;
	}

	public void clipRenderers(OpaqueRenderList list) {
		list.clip();
		this.frustum = list;
	}

	/**
	 * This stub only resets the face count, where the base game rebuilds here the section geometry
	 * that has changed.
	 */
	public void updateRenderers(Entity viewer) {
		this.facesDrawn = 0;
	}

	public void renderSky(float partialTicks) {
		Vec3 sky = this.level.getSkyColor(partialTicks);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		float y = this.level.cloudHeight;
		Tessellator t = Tessellator.instance;
		t.begin();
		t.setColorRGBA((float)sky.xCoord, (float)sky.yCoord, (float)sky.zCoord, 1.0F);
		t.addVertex(-512.0D, y, -512.0D);
		t.addVertex(this.level.width + 512.0D, y, -512.0D);
		t.addVertex(this.level.width + 512.0D, y, this.level.depth + 512.0D);
		t.addVertex(-512.0D, y, this.level.depth + 512.0D);
		t.draw();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**
	 * This stub rebuilds the faces of every visible section on each call, where the base game
	 * draws geometry built earlier by updateRenderers, sorted by distance from the viewer.
	 */
	public int sortAndRender(Entity viewer, int pass) {
		BlockRenderer renderer = new BlockRenderer(this.level);
		Tessellator t = Tessellator.instance;
		int faces = 0;
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		t.begin();
		for(int sx = 0; sx < this.level.width; sx += 16) {
			for(int sy = 0; sy < this.level.height; sy += 16) {
				for(int sz = 0; sz < this.level.depth; sz += 16) {
					if(this.frustum != null && !this.frustum.isBoxVisible(sx, sy, sz, sx + 16, sy + 16, sz + 16)) {
						continue;
					}

					for(int x = sx; x < Math.min(sx + 16, this.level.width); ++x) {
						for(int y = sy; y < Math.min(sy + 16, this.level.height); ++y) {
							for(int z = sz; z < Math.min(sz + 16, this.level.depth); ++z) {
								Block block = Block.blocksList[this.level.getBlockId(x, y, z)];
								if(block != null && block.isOpaqueCube() == (pass == 0)) {
									faces += renderer.addBlock(t, block, x, y, z);
								}
							}
						}
					}
				}
			}
		}

		t.draw();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		this.facesDrawn += faces;
		this.translucentFaces = pass == 1 ? faces : this.translucentFaces;
		return faces;
	}

	public void renderAllRenderLists() {
		if(this.translucentFaces > 0) {
			this.sortAndRender(null, 1);
		}
	}

	public void renderEntities(Vec3 viewer, OpaqueRenderList list, float partialTicks) {
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		List entities = this.level.entityMap.all;
		for(int i = 0; i < entities.size(); ++i) {
			Entity entity = (Entity)entities.get(i);
			if(entity != this.level.player) {
				box(entity.boundingBox.minX, entity.boundingBox.minY, entity.boundingBox.minZ, entity.boundingBox.maxX, entity.boundingBox.maxY, entity.boundingBox.maxZ, 0.9F);
			}
		}

		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	public void renderSurroundingGround() {
	}

	public void renderSurroundingWater() {
	}

	/**
	 * This stub draws nothing, unlike the base game, which overlays cracks on the block being
	 * broken.
	 */
	public void drawBlockBreaking(MovingObjectPosition hit, int pass, Object item) {
	}

	public void drawSelectionBox(MovingObjectPosition hit, int pass) {
		if(hit.entity != null) {
			return;
		}

		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glPolygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_LINE);
		box(hit.x - 0.002D, hit.y - 0.002D, hit.z - 0.002D, hit.x + 1.002D, hit.y + 1.002D, hit.z + 1.002D, 0.0F);
		GL11.glPolygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_FILL);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	private static void box(double x0, double y0, double z0, double x1, double y1, double z1, float grey) {
		Tessellator t = Tessellator.instance;
		t.begin();
		t.setColorRGBA(grey, grey, grey, 1.0F);
		t.addVertex(x0, y1, z0); t.addVertex(x0, y1, z1); t.addVertex(x1, y1, z1); t.addVertex(x1, y1, z0);
		t.addVertex(x0, y0, z0); t.addVertex(x1, y0, z0); t.addVertex(x1, y0, z1); t.addVertex(x0, y0, z1);
		t.addVertex(x0, y0, z0); t.addVertex(x0, y1, z0); t.addVertex(x1, y1, z0); t.addVertex(x1, y0, z0);
		t.addVertex(x0, y0, z1); t.addVertex(x1, y0, z1); t.addVertex(x1, y1, z1); t.addVertex(x0, y1, z1);
		t.addVertex(x0, y0, z0); t.addVertex(x0, y0, z1); t.addVertex(x0, y1, z1); t.addVertex(x0, y1, z0);
		t.addVertex(x1, y0, z0); t.addVertex(x1, y1, z0); t.addVertex(x1, y1, z1); t.addVertex(x1, y0, z1);
		t.draw();
	}
}
