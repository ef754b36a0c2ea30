// Stands in for the base game's client player: the finite level's player steered by the keyboard.
package net.minecraft.client.player;

import net.minecraft.client.GameSettings;
import net.minecraft.game.entity.player.Player;
import net.minecraft.game.level.Level;

import org.lwjgl.input.Keyboard;

public class ClientPlayer extends Player {
	private GameSettings settings;

	public ClientPlayer(Level level, GameSettings settings) {
		super(level);
		this.settings = settings;
	}

	public boolean isKeyDown(int binding) {
		return Keyboard.isCreated() && Keyboard.isKeyDown(this.settings.keyBindingCodes[binding]);
	}
}
