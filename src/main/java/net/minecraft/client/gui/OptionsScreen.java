/*
 * Shows each game setting as a button that cycles its value, plus buttons that open the controls
 * screen and return to the screen this one was opened from.
 */
package net.minecraft.client.gui;

import net.minecraft.client.GameSettings;

public final class OptionsScreen extends Screen {
	private Screen parentScreen;
	private String title = "Options";
	private GameSettings gameSettings;

	public OptionsScreen(Screen screen, GameSettings gameSettings) {
		this.parentScreen = screen;
		this.gameSettings = gameSettings;
	}

	public final void initGui() {
		for(int option = 0; option < this.gameSettings.optionCount; ++option) {
			// Two columns 160 apart and a row every 24 units: option 3 sits in column 1, row 1, at
			// x = width/2 + 5. The option index doubles as button id, so option ids must stay
			// below 100.
			this.buttons.add(new OptionButton(option, this.width / 2 - 155 + option % 2 * 160, this.height / 6 + 24 * (option >> 1), this.gameSettings.getOptionDisplayString(option)));
		}

		this.buttons.add(new Button(100, this.width / 2, this.height / 6 + 182, "Controls..."));
		this.buttons.add(new Button(200, this.width / 2 - 200, this.height / 6 + 182, "Done"));
	}

	protected final void actionPerformed(Button button) {
		if(button.enabled) {
			if(button.id < 100) {
				// Ids below 100 are options: the setting steps by one, then the label is refreshed
				// from the new value.
				this.gameSettings.cycleOption(button.id, 1);
				button.displayString = this.gameSettings.getOptionDisplayString(button.id);
			}

			if(button.id == 100) {
				this.mc.displayGuiScreen(new ControlsScreen(this, this.gameSettings));
			}

			if(button.id == 200) {
				this.mc.displayGuiScreen(this.parentScreen);
			}
		}

	}

	public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
		this.drawDefaultBackground();
		drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
		super.drawScreen(mouseX, mouseY, partialTicks);
	}
}
