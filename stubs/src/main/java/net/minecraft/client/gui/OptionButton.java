// Stands in for the base game's option button: a narrower button for one setting.
package net.minecraft.client.gui;

public class OptionButton extends Button {
	public OptionButton(int id, int x, int y, String text) {
		super(id, x, y, 150, 20, text);
	}
}
