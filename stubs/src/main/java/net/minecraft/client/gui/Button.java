// Stands in for the base game's menu button: a labelled rectangle that reports clicks inside it.
package net.minecraft.client.gui;

import net.minecraft.client.GameClient;

import org.lwjgl.opengl.GL11;

public class Button extends Gui {
	public int width;
	public int height;
	public int xPosition;
	public int yPosition;
	public String displayString;
	public int id;
	public boolean enabled;
	public boolean visible;

	public Button(int id, int x, int y, String text) {
		this(id, x, y, 200, 20, text);
	}

	public Button(int id, int x, int y, int width, int height, String text) {
		this.enabled = true;
		this.visible = true;
		this.id = id;
		this.xPosition = x;
		this.yPosition = y;
		this.width = width;
		this.height = height;
		this.displayString = text;
	}

	public boolean isMouseOver(int mouseX, int mouseY) {
		return mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
	}

	/**
	 * This stub draws the button as flat filled rectangles in fixed colours, unlike the base
	 * game's button, which draws its face from a GUI texture.
	 */
	public void drawButton(GameClient mc, int mouseX, int mouseY) {
		if(this.visible) {
			boolean hovered = this.isMouseOver(mouseX, mouseY);
			int background = !this.enabled ? -1610612736 : (hovered ? -1601138544 : -1608507360);
			int border = hovered ? -1 : -6250336;
			drawGradientRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, border, border);
			drawGradientRect(this.xPosition + 1, this.yPosition + 1, this.xPosition + this.width - 1, this.yPosition + this.height - 1, background, background);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			int textColor = !this.enabled ? -6250336 : (hovered ? 16777120 : 14737632);
			drawCenteredString(mc.fontRenderer, this.displayString, this.xPosition + this.width / 2, this.yPosition + (this.height - 8) / 2, textColor);
		}
	}

	public boolean mousePressed(int mouseX, int mouseY) {
		return this.enabled && this.visible && this.isMouseOver(mouseX, mouseY);
	}
}
