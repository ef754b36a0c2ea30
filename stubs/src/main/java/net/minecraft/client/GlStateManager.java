// Stands in for the base game's GL state helper: switches the fixed-function world lighting.
package net.minecraft.client;

import org.lwjgl.opengl.GL11;

public class GlStateManager {
	public static void enableLighting() {
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_LIGHT0);
		GL11.glEnable(GL11.GL_COLOR_MATERIAL);
	}

	public static void disableLighting() {
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_LIGHT0);
		GL11.glDisable(GL11.GL_COLOR_MATERIAL);
	}
}
