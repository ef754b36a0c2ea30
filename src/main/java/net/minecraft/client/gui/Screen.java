/*
 * Base for menu screens: setup binds a screen to the client and sizes it, then input events come
 * through handleMouseInput and handleKeyboardInput, which rescale or filter them before calling
 * overridable hooks. Subclasses fill the buttons list in initGui, react in actionPerformed, and
 * draw their own content before calling drawScreen so the buttons are painted last.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.GameClient;

import net.minecraft.client.render.Tessellator;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class Screen extends Gui {
	protected GameClient mc;
	public int width;
	public int height;
	protected List buttons = new ArrayList();
	public boolean closing = false;
	protected FontRenderer fontRenderer;

	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		for(int index = 0; index < this.buttons.size(); ++index) {
			((Button)this.buttons.get(index)).drawButton(this.mc, mouseX, mouseY);
		}

	}

	protected void keyTyped(char character, int keyCode) {
		if(keyCode == 1) {
			// Key code 1 closes the screen by showing no screen, then returns focus to the game.
			this.mc.displayGuiScreen(null);
			this.mc.setIngameFocus();
		}

	}

	protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		if(mouseButton == 0) {
			for(int index = 0; index < this.buttons.size(); ++index) {
				Button button;
				// Every button that reports a hit fires, so overlapping buttons would each play a
				// click and act.
				if((button = (Button)this.buttons.get(index)).mousePressed(mouseX, mouseY)) {
					this.mc.soundManager.playSound("random.click", 1.0F, 1.0F);
					this.actionPerformed(button);
				}
			}
		}

	}

	protected void actionPerformed(Button button) {
	}

	/**
	 * initGui runs last so it can lay out buttons from the width and height just stored.
	 */
	public final void setup(GameClient mc, int width, int height) {
		this.mc = mc;
		this.fontRenderer = mc.fontRenderer;
		this.width = width;
		this.height = height;
		this.initGui();
	}

	public void initGui() {
	}

	public final void handleMouseInput() {
		if(Mouse.getEventButtonState()) {
			// Converts window pixels to screen units and flips y, since the mouse origin is at the
			// bottom: with displayHeight 480, height 240 and mouse y 0, the click lands at y 239.
			this.mouseClicked(Mouse.getEventX() * this.width / this.mc.displayWidth, this.height - Mouse.getEventY() * this.height / this.mc.displayHeight - 1, Mouse.getEventButton());
		} else {
			// Release events are read but not acted on.
			Mouse.getEventX();
			Mouse.getEventY();
			Mouse.getEventButton();
		}

	}

	public final void handleKeyboardInput() {
		if(Keyboard.getEventKeyState()) {
			// Key code 87 goes to toggleFullscreen and never reaches keyTyped; key releases are
			// ignored.
			if(Keyboard.getEventKey() == 87) {
				this.mc.toggleFullscreen();
			} else {
				this.keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
			}

		}
	}

	public void updateScreen() {
	}

	public void onGuiClosed() {
	}

	public final void drawDefaultBackground() {
		if(this.mc.world != null) {
			// When the client has a world loaded a gradient is drawn over it; otherwise a texture
			// is tiled across the whole screen.
			drawGradientRect(0, 0, this.width, this.height, 1610941696, -1607454624);
		} else {
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glDisable(GL11.GL_FOG);
			Tessellator tessellator = Tessellator.instance;
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.mc.textureManager.getTexture("/grass.png"));
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			float tileSize = 32.0F;
			tessellator.begin();
			tessellator.setColorOpaque(4210752);
			// Texture coordinates are the size divided by 32, one unit per 32 screen units: a
			// width of 320 gives u up to 10.
			tessellator.addVertexUV(0.0D, (double)this.height, 0.0D, 0.0D, (double)((float)this.height / tileSize));
			tessellator.addVertexUV((double)this.width, (double)this.height, 0.0D, (double)((float)this.width / tileSize), (double)((float)this.height / tileSize));
			tessellator.addVertexUV((double)this.width, 0.0D, 0.0D, (double)((float)this.width / tileSize), 0.0D);
			tessellator.addVertexUV(0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
			tessellator.draw();
		}
	}

	public boolean doesGuiPauseGame() {
		return true;
	}

	public void confirmClicked(boolean result, int id) {
	}
}
