// Stands in for the base game's signal that the client has stopped while a progress screen drew.
package net.minecraft.client;

public class NotRunningException extends RuntimeException {
	public NotRunningException() {
		super("The game is not running");
	}
}
