// Stands in for the base game's mouse helper: the mouse movement since the last update.
package net.minecraft.client;

import org.lwjgl.input.Mouse;

public class MouseHelper {
	public int deltaX;
	public int deltaY;

	public void update() {
		this.deltaX = Mouse.isCreated() ? Mouse.getDX() : 0;
		this.deltaY = Mouse.isCreated() ? Mouse.getDY() : 0;
	}
}
