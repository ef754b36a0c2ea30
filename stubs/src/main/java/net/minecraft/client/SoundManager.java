// Stands in for the base game's sound system: a device that logs each request and plays nothing.
package net.minecraft.client;

public class SoundManager {
	public int soundsPlayed = 0;
	public String lastSound = null;

	public void playSound(String name, float volume, float pitch) {
		++this.soundsPlayed;
		this.lastSound = name;
		System.out.println("Sound: " + name + " volume " + volume + " pitch " + pitch);
	}
}
