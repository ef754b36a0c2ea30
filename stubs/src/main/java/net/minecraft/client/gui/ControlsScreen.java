// Stands in for the base game's controls screen: one button per key binding; clicking one waits for
// the next key, which becomes that binding.
package net.minecraft.client.gui;

import net.minecraft.client.GameSettings;

public class ControlsScreen extends Screen {
	private Screen parentScreen;
	private String title = "Controls";
	private GameSettings settings;
	private int selected = -1;

	public ControlsScreen(Screen parentScreen, GameSettings settings) {
		this.parentScreen = parentScreen;
		this.settings = settings;
	}

	public void initGui() {
		for(int index = 0; index < this.settings.keyBindingNames.length; ++index) {
			this.buttons.add(new OptionButton(index, this.width / 2 - 155 + index % 2 * 160, this.height / 6 + 24 * (index >> 1), this.settings.getKeyBindingDisplayString(index)));
		}

		this.buttons.add(new Button(200, this.width / 2 - 100, this.height / 6 + 168, "Done"));
	}

	protected void actionPerformed(Button button) {
		for(int index = 0; index < this.settings.keyBindingNames.length; ++index) {
			((Button)this.buttons.get(index)).displayString = this.settings.getKeyBindingDisplayString(index);
		}

		if(button.id == 200) {
			this.mc.displayGuiScreen(this.parentScreen);
		} else {
			this.selected = button.id;
			button.displayString = "> " + this.settings.getKeyBindingDisplayString(button.id) + " <";
		}
	}

	protected void keyTyped(char character, int keyCode) {
		if(this.selected >= 0) {
			this.settings.setKeyBinding(this.selected, keyCode);
			((Button)this.buttons.get(this.selected)).displayString = this.settings.getKeyBindingDisplayString(this.selected);
			this.selected = -1;
		} else {
			super.keyTyped(character, keyCode);
		}
	}

	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		this.drawDefaultBackground();
		drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
		super.drawScreen(mouseX, mouseY, partialTicks);
	}
}
