// Stands in for the base game's game mode: how far the player reaches.
package net.minecraft.client.gamemode;

public class GameMode {
	public float getReachDistance() {
		return 5.0F;
	}
}
