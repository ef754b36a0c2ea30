// Stands in for the base game's view frustum: the planes of the current GL projection x modelview,
// against which boxes are tested.
package net.minecraft.client.render.renderlist;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class OpaqueRenderList {
	private float[][] planes = new float[6][4];

	public void clip() {
		FloatBuffer buffer = BufferUtils.createFloatBuffer(16);
		float[] p = new float[16];
		float[] m = new float[16];
		float[] c = new float[16];
		GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, buffer);
		buffer.get(p);
		buffer.clear();
		GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, buffer);
		buffer.get(m);
		for(int col = 0; col < 4; ++col) {
			for(int row = 0; row < 4; ++row) {
				c[col * 4 + row] = m[col * 4] * p[row] + m[col * 4 + 1] * p[4 + row] + m[col * 4 + 2] * p[8 + row] + m[col * 4 + 3] * p[12 + row];
			}
		}

		for(int plane = 0; plane < 6; ++plane) {
			int row = plane >> 1;
			float sign = (plane & 1) == 0 ? 1.0F : -1.0F;
			for(int i = 0; i < 4; ++i) {
				this.planes[plane][i] = c[i * 4 + 3] + sign * c[i * 4 + row];
			}
		}
	}

	public boolean isBoxVisible(float x0, float y0, float z0, float x1, float y1, float z1) {
		for(int plane = 0; plane < 6; ++plane) {
			float[] q = this.planes[plane];
			if(q[0] * (q[0] > 0 ? x1 : x0) + q[1] * (q[1] > 0 ? y1 : y0) + q[2] * (q[2] > 0 ? z1 : z0) + q[3] < 0.0F) {
				return false;
			}
		}

		return true;
	}
}
