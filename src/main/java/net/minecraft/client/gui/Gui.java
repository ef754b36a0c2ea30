/*
 * Helpers that draw flat quads through the shared Tessellator: a two-colour vertical gradient,
 * text at or centred on a point, and a rectangle cut from a texture. Each helper opens a batch
 * with begin, adds four vertices and calls draw; the textured helper places its quad at depth
 * zLevel.
 */
package net.minecraft.client.gui;

import net.minecraft.client.render.Tessellator;

import org.lwjgl.opengl.GL11;

public class Gui {
	protected float zLevel = 0.0F;

	protected static void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor) {
		// Colours are packed ARGB ints; the unsigned shift keeps alpha in 0..255 even when the top
		// bit makes the int negative, and the other channels mask off sign extension with & 255.
		float startAlpha = (float)(startColor >>> 24) / 255.0F;
		float startRed = (float)(startColor >> 16 & 255) / 255.0F;
		float startGreen = (float)(startColor >> 8 & 255) / 255.0F;
		float startBlue = (float)(startColor & 255) / 255.0F;
		float endAlpha = (float)(endColor >>> 24) / 255.0F;
		float endRed = (float)(endColor >> 16 & 255) / 255.0F;
		float endGreen = (float)(endColor >> 8 & 255) / 255.0F;
		float endBlue = (float)(endColor & 255) / 255.0F;
		// Three state toggles are made before drawing, and each is reversed after draw.
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		Tessellator tessellator = Tessellator.instance;
		Tessellator.instance.begin();
		// The start colour goes on the two top vertices and the end colour on the two bottom ones,
		// so the blend runs from top to bottom.
		tessellator.setColorRGBA(startRed, startGreen, startBlue, startAlpha);
		tessellator.addVertex((double)right, (double)top, (double)0.0F);
		tessellator.addVertex((double)left, (double)top, (double)0.0F);
		tessellator.setColorRGBA(endRed, endGreen, endBlue, endAlpha);
		tessellator.addVertex((double)left, (double)bottom, (double)0.0F);
		tessellator.addVertex((double)right, (double)bottom, (double)0.0F);
		tessellator.draw();
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	public static void drawCenteredString(FontRenderer fontRenderer, String text, int x, int y, int color) {
		// Shifts left by half the width using integer division: a 51-pixel string at x=100 starts
		// at 75.
		fontRenderer.drawString(text, x - fontRenderer.getStringWidth(text) / 2, y, color);
	}

	public static void drawString(FontRenderer fontRenderer, String text, int x, int y, int color) {
		fontRenderer.drawString(text, x, y, color);
	}

	public final void drawTexturedRect(int x, int y, int texX, int texY, int width, int height) {
		int left = x;
		int top = y;
		int u = texX;
		int v = texY;
		// The texX and texY parameters are reused to hold width and height once u and v have kept
		// their original values.
		texX = width;
		texY = height;
		Tessellator tessellator = Tessellator.instance;
		Tessellator.instance.begin();
		// Pixel offsets are scaled by 1/256, so coordinates span 0..1 across a 256-pixel texture;
		// u=16 with width 16 maps to 0.0625..0.125.
		tessellator.addVertexUV((double)left, (double)(top + texY), (double)this.zLevel, (double)(u + 0) * (1.0F / 256.0F), (double)(v + height) * (1.0F / 256.0F));
		tessellator.addVertexUV((double)(left + texX), (double)(top + texY), (double)this.zLevel, (double)(u + width) * (1.0F / 256.0F), (double)(v + height) * (1.0F / 256.0F));
		tessellator.addVertexUV((double)(left + texX), (double)top, (double)this.zLevel, (double)(u + width) * (1.0F / 256.0F), (double)(v + 0) * (1.0F / 256.0F));
		tessellator.addVertexUV((double)left, (double)top, (double)this.zLevel, (double)(u + 0) * (1.0F / 256.0F), (double)(v + 0) * (1.0F / 256.0F));
		tessellator.draw();
	}
}
