// Stands in for the base game's font renderer: draws text from a 16 x 16 grid of 8-pixel glyphs in
// one font image, measuring each glyph by its last non-empty column.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;

import net.minecraft.client.render.Tessellator;
import net.minecraft.client.render.TextureManager;

import org.lwjgl.opengl.GL11;

public class FontRenderer {
	private int[] charWidths = new int[256];
	private String fontName;
	private TextureManager textureManager;

	public FontRenderer(String fontName, TextureManager textureManager) {
		this.fontName = fontName;
		this.textureManager = textureManager;
		BufferedImage image = textureManager.getImage(fontName);
		int cell = Math.max(1, image.getWidth() / 16);
		boolean grid = image.getWidth() >= 128 && image.getHeight() >= 128;
		for(int character = 0; character < 256; ++character) {
			int width = 0;
			if(grid) {
				int left = character % 16 * cell;
				int top = character / 16 * cell;
				for(int column = cell - 1; column >= 0 && width == 0; --column) {
					for(int row = 0; row < cell; ++row) {
						if((image.getRGB(left + column, top + row) >>> 24) > 0) {
							width = (column + 1) * 8 / cell;
							break;
						}
					}
				}
			}

			if(character == 32 || !grid) {
				width = character == 32 ? 3 : 5;
			}

			this.charWidths[character] = width + 1;
		}
	}

	public void drawStringWithShadow(String text, int x, int y, int color) {
		this.renderString(text, x + 1, y + 1, (color & 16579836) >> 2 | color & -16777216);
		this.renderString(text, x, y, color);
	}

	public void drawString(String text, int x, int y, int color) {
		this.renderString(text, x, y, color);
	}

	private void renderString(String text, int x, int y, int color) {
		if(text == null) {
			return;
		}

		float alpha = (color >>> 24) / 255.0F;
		if(alpha == 0.0F) {
			alpha = 1.0F;
		}

		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.textureManager.getTexture(this.fontName));
		Tessellator tessellator = Tessellator.instance;
		tessellator.begin();
		tessellator.setColorRGBA((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, alpha);
		int offset = 0;
		// Each character is taken by its low byte and drawn as a glyph, so colour codes in the
		// text are drawn as plain characters; the base game's renderer reads them as colour
		// changes.
		for(int index = 0; index < text.length(); ++index) {
			int character = text.charAt(index) & 255;
			double u = (character % 16 * 8) / 128.0D;
			double v = (character / 16 * 8) / 128.0D;
			double size = 8.0D / 128.0D;
			tessellator.addVertexUV(x + offset, y + 8, 0.0D, u, v + size);
			tessellator.addVertexUV(x + offset + 8, y + 8, 0.0D, u + size, v + size);
			tessellator.addVertexUV(x + offset + 8, y, 0.0D, u + size, v);
			tessellator.addVertexUV(x + offset, y, 0.0D, u, v);
			offset += this.charWidths[character];
		}

		tessellator.draw();
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

	public int getStringWidth(String text) {
		if(text == null) {
			return 0;
		}

		int width = 0;
		for(int index = 0; index < text.length(); ++index) {
			width += this.charWidths[text.charAt(index) & 255];
		}

		return width;
	}
}
