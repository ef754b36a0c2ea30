// Stands in for the base game's held-item renderer: a swing counter; draws a plain hand block.
package net.minecraft.client.render;

import net.minecraft.client.GameClient;

import org.lwjgl.opengl.GL11;

public class HeldItemRenderer {
	private GameClient mc;
	public int ticks;

	public HeldItemRenderer(GameClient mc) {
		this.mc = mc;
	}

	public void update() {
		++this.ticks;
	}

	public void render(float partialTicks) {
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		Tessellator t = Tessellator.instance;
		t.begin();
		t.setColorRGBA(0.8F, 0.6F, 0.5F, 1.0F);
		t.addVertex(0.3, -0.5, -0.6);
		t.addVertex(0.5, -0.5, -0.6);
		t.addVertex(0.5, -0.3, -0.6);
		t.addVertex(0.3, -0.3, -0.6);
		t.draw();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	public void renderOverlays(float partialTicks) {
	}
}
