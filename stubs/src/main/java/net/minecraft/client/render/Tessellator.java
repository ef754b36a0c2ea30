// Stands in for the base game's tessellator: gathers quads with colour and texture coordinates and
// draws them in GL immediate mode.
package net.minecraft.client.render;

import org.lwjgl.opengl.GL11;

public class Tessellator {
	public static final Tessellator instance = new Tessellator();
	private double[] data = new double[9 * 1024];
	private int vertexCount = 0;
	private boolean drawing = false;
	private boolean hasColor = false;
	private boolean hasTexture = false;
	private float red;
	private float green;
	private float blue;
	private float alpha;
	private double u;
	private double v;
	private int mode = GL11.GL_QUADS;

	public void begin() {
		this.begin(GL11.GL_QUADS);
	}

	public void begin(int mode) {
		if(this.drawing) {
			throw new IllegalStateException("Already tessellating");
		}

		this.drawing = true;
		this.mode = mode;
		this.vertexCount = 0;
		this.hasColor = false;
		this.hasTexture = false;
		this.red = 1.0F;
		this.green = 1.0F;
		this.blue = 1.0F;
		this.alpha = 1.0F;
	}

	public void setColorRGBA(float red, float green, float blue, float alpha) {
		this.hasColor = true;
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public void setColorOpaque(int color) {
		this.setColorRGBA((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, 1.0F);
	}

	public void setTextureUV(double u, double v) {
		this.hasTexture = true;
		this.u = u;
		this.v = v;
	}

	public void addVertexUV(double x, double y, double z, double u, double v) {
		this.setTextureUV(u, v);
		this.addVertex(x, y, z);
	}

	public void addVertex(double x, double y, double z) {
		int offset = this.vertexCount * 9;
		// When the buffer is full this stub grows it and keeps every vertex, whereas the base
		// game's tessellator draws what it holds and then goes on collecting.
		if(offset + 9 > this.data.length) {
			double[] larger = new double[this.data.length * 2];
			System.arraycopy(this.data, 0, larger, 0, this.data.length);
			this.data = larger;
		}

		this.data[offset] = x;
		this.data[offset + 1] = y;
		this.data[offset + 2] = z;
		this.data[offset + 3] = this.u;
		this.data[offset + 4] = this.v;
		this.data[offset + 5] = this.red;
		this.data[offset + 6] = this.green;
		this.data[offset + 7] = this.blue;
		this.data[offset + 8] = this.alpha;
		++this.vertexCount;
	}

	public int getVertexCount() {
		return this.vertexCount;
	}

	public void draw() {
		if(!this.drawing) {
			throw new IllegalStateException("Not tessellating");
		}

		this.drawing = false;
		if(this.vertexCount > 0) {
			GL11.glBegin(this.mode);
			for(int index = 0; index < this.vertexCount; ++index) {
				int offset = index * 9;
				if(this.hasColor) {
					GL11.glColor4f((float)this.data[offset + 5], (float)this.data[offset + 6], (float)this.data[offset + 7], (float)this.data[offset + 8]);
				}

				if(this.hasTexture) {
					GL11.glTexCoord2d(this.data[offset + 3], this.data[offset + 4]);
				}

				GL11.glVertex3d(this.data[offset], this.data[offset + 1], this.data[offset + 2]);
			}

			GL11.glEnd();
		}

		this.vertexCount = 0;
	}
}
