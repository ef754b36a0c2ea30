// Stands in for the base game's in-game overlay: a crosshair and, when asked, the frame rate.
package net.minecraft.client.gui;

import net.minecraft.client.GameClient;

import org.lwjgl.opengl.GL11;

public class IngameGui extends Gui {
	private GameClient mc;
	private long lastSecond = System.currentTimeMillis();
	private int frames;
	public int fps;

	public IngameGui(GameClient mc) {
		this.mc = mc;
	}

	/**
	 * This stub draws only the crosshair and the frame rate; the base game's overlay also draws
	 * the hotbar and the player's status.
	 */
	public void render(float partialTicks) {
		++this.frames;
		if(System.currentTimeMillis() - this.lastSecond >= 1000L) {
			this.fps = this.frames;
			this.frames = 0;
			this.lastSecond = System.currentTimeMillis();
		}

		this.mc.entityRenderer.setupOverlayProjection();
		ScaledResolution resolution = new ScaledResolution(this.mc.displayWidth, this.mc.displayHeight);
		int x = resolution.getScaledWidth() / 2;
		int y = resolution.getScaledHeight() / 2;
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		drawGradientRect(x - 4, y, x + 5, y + 1, -1, -1);
		drawGradientRect(x, y - 4, x + 1, y + 5, -1, -1);
		if(this.mc.settings.showFPS && this.mc.fontRenderer != null) {
			this.mc.fontRenderer.drawStringWithShadow(this.fps + " fps", 2, 2, 16777215);
		}

		GL11.glEnable(GL11.GL_DEPTH_TEST);
	}
}
