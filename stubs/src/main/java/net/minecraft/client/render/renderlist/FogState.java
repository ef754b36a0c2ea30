// Stands in for the base game's fog state: counts the frames whose fog was set up.
package net.minecraft.client.render.renderlist;

public class FogState {
	public static int updates = 0;

	public static void update() {
		++updates;
	}
}
