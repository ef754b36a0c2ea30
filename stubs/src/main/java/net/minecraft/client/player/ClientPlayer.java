// Stands in for the base game's client player: the finite level's player that the client looks through.
package net.minecraft.client.player;

import net.minecraft.game.entity.player.Player;
import net.minecraft.game.level.Level;

public class ClientPlayer extends Player {
	public ClientPlayer(Level level) {
		super(level);
	}
}
