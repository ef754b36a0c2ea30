// Stands in for the base game's spectator game mode: a longer reach.
package net.minecraft.client.gamemode;

public class SpectatorEntity extends GameMode {
	public float getReachDistance() {
		return 32.0F;
	}
}
