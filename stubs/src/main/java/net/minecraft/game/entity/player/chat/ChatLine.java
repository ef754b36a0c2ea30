// Stands in for the base game's chat line shown to the player.
package net.minecraft.game.entity.player.chat;

public class ChatLine {
}
