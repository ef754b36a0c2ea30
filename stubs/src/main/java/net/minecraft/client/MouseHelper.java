// Stands in for the base game's mouse helper: the grabbed cursor's movement from the window's
// centre since the last update.
package net.minecraft.client;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

public class MouseHelper {
	public int deltaX;
	public int deltaY;

	public void update() {
		if(Mouse.isCreated()) {
			int centreX = Display.getWidth() / 2;
			int centreY = Display.getHeight() / 2;
			this.deltaX = Mouse.getX() - centreX;
			this.deltaY = centreY - Mouse.getY();
			Mouse.setCursorPosition(centreX, centreY);
		}
	}
}
