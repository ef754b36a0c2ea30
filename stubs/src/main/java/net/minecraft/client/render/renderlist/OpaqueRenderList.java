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
		float[] projection = new float[16];
		float[] modelview = new float[16];
		float[] combined = new float[16];
		GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, buffer);
		buffer.get(projection);
		buffer.clear();
		GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, buffer);
		buffer.get(modelview);
		for(int col = 0; col < 4; ++col) {
			for(int row = 0; row < 4; ++row) {
				combined[col * 4 + row] = modelview[col * 4] * projection[row] + modelview[col * 4 + 1] * projection[4 + row] + modelview[col * 4 + 2] * projection[8 + row] + modelview[col * 4 + 3] * projection[12 + row];
			}
		}

		for(int plane = 0; plane < 6; ++plane) {
			int row = plane >> 1;
			float sign = (plane & 1) == 0 ? 1.0F : -1.0F;
			for(int i = 0; i < 4; ++i) {
				this.planes[plane][i] = combined[i * 4 + 3] + sign * combined[i * 4 + row];
			}
		}
	}

	public boolean isBoxVisible(float x0, float y0, float z0, float x1, float y1, float z1) {
		for(int plane = 0; plane < 6; ++plane) {
			float[] equation = this.planes[plane];
			if(equation[0] * (equation[0] > 0 ? x1 : x0) + equation[1] * (equation[1] > 0 ? y1 : y0) + equation[2] * (equation[2] > 0 ? z1 : z0) + equation[3] < 0.0F) {
				return false;
			}
		}

		return true;
	}
}
