// Stands in for the base game's settings: the options and key bindings, read from and written to
// options.txt as name:value lines.
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.lwjgl.input.Keyboard;

public class GameSettings {
	private static final String[] OPTION_NAMES = new String[]{"Music", "Sound", "Invert mouse", "Show FPS", "Render distance", "View bobbing", "3d anaglyph", "Limit framerate", "Third person"};
	private static final String[] DISTANCES = new String[]{"FAR", "NORMAL", "SHORT", "TINY"};
	public boolean music = true;
	public boolean sound = true;
	public boolean invertMouse = false;
	public boolean showFPS = false;
	public int viewDistance = 0;
	public boolean viewBobbing = true;
	public boolean anaglyph = false;
	public boolean limitFramerate = false;
	public boolean thirdPerson = false;
	public int optionCount = OPTION_NAMES.length;
	public String[] keyBindingNames = new String[]{"Forward", "Left", "Back", "Right", "Jump", "Build", "Chat", "Toggle fog", "Save location", "Load location"};
	public int[] keyBindingCodes = new int[]{Keyboard.KEY_W, Keyboard.KEY_A, Keyboard.KEY_S, Keyboard.KEY_D, Keyboard.KEY_SPACE, Keyboard.KEY_B, Keyboard.KEY_T, Keyboard.KEY_F, Keyboard.KEY_RETURN, Keyboard.KEY_R};
	private File optionsFile;

	public GameSettings(File directory) {
		this.optionsFile = new File(directory, "options.txt");
		this.loadOptions();
	}

	public String getOptionDisplayString(int option) {
		String name = OPTION_NAMES[option] + ": ";
		switch(option) {
		case 0:
			return name + onOff(this.music);
		case 1:
			return name + onOff(this.sound);
		case 2:
			return name + onOff(this.invertMouse);
		case 3:
			return name + onOff(this.showFPS);
		case 4:
			return name + DISTANCES[this.viewDistance];
		case 5:
			return name + onOff(this.viewBobbing);
		case 6:
			return name + onOff(this.anaglyph);
		case 7:
			return name + onOff(this.limitFramerate);
		case 8:
			return name + onOff(this.thirdPerson);
		default:
			return "";
		}
	}

	private static String onOff(boolean value) {
		return value ? "ON" : "OFF";
	}

	public void cycleOption(int option, int step) {
		switch(option) {
		case 0:
			this.music = !this.music;
			break;
		case 1:
			this.sound = !this.sound;
			break;
		case 2:
			this.invertMouse = !this.invertMouse;
			break;
		case 3:
			this.showFPS = !this.showFPS;
			break;
		case 4:
			this.viewDistance = ((this.viewDistance + step) % 4 + 4) % 4;
			break;
		case 5:
			this.viewBobbing = !this.viewBobbing;
			break;
		case 6:
			this.anaglyph = !this.anaglyph;
			break;
		case 7:
			this.limitFramerate = !this.limitFramerate;
			break;
		case 8:
			this.thirdPerson = !this.thirdPerson;
			break;
		}

		this.saveOptions();
	}

	public String getKeyBindingDisplayString(int index) {
		return this.keyBindingNames[index] + ": " + Keyboard.getKeyName(this.keyBindingCodes[index]);
	}

	public void setKeyBinding(int index, int keyCode) {
		this.keyBindingCodes[index] = keyCode;
		this.saveOptions();
	}

	public void loadOptions() {
		if(!this.optionsFile.exists()) {
			return;
		}

		try {
			BufferedReader reader = new BufferedReader(new FileReader(this.optionsFile));
			try {
				String line;
				while((line = reader.readLine()) != null) {
					String[] parts = line.split(":", 2);
					if(parts.length == 2) {
						this.setOption(parts[0].trim(), parts[1].trim());
					}
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			System.out.println("Failed to load options");
			e.printStackTrace();
		}
	}

	private void setOption(String name, String value) {
		if(name.equals("music")) {
			this.music = value.equals("true");
		} else if(name.equals("sound")) {
			this.sound = value.equals("true");
		} else if(name.equals("invertYMouse")) {
			this.invertMouse = value.equals("true");
		} else if(name.equals("showFrameRate")) {
			this.showFPS = value.equals("true");
		} else if(name.equals("viewDistance")) {
			int distance = Integer.parseInt(value);
			this.viewDistance = distance >= 0 && distance < 4 ? distance : 0;
		} else if(name.equals("bobView")) {
			this.viewBobbing = value.equals("true");
		} else if(name.equals("anaglyph3d")) {
			this.anaglyph = value.equals("true");
		} else if(name.equals("limitFramerate")) {
			this.limitFramerate = value.equals("true");
		} else if(name.equals("thirdPerson")) {
			this.thirdPerson = value.equals("true");
		} else if(name.startsWith("key_")) {
			String key = name.substring(4);
			for(int index = 0; index < this.keyBindingNames.length; ++index) {
				if(this.keyBindingNames[index].equals(key)) {
					this.keyBindingCodes[index] = Integer.parseInt(value);
				}
			}
		}
	}

	public void saveOptions() {
		try {
			PrintWriter writer = new PrintWriter(new FileWriter(this.optionsFile));
			try {
				writer.println("music:" + this.music);
				writer.println("sound:" + this.sound);
				writer.println("invertYMouse:" + this.invertMouse);
				writer.println("showFrameRate:" + this.showFPS);
				writer.println("viewDistance:" + this.viewDistance);
				writer.println("bobView:" + this.viewBobbing);
				writer.println("anaglyph3d:" + this.anaglyph);
				writer.println("limitFramerate:" + this.limitFramerate);
				writer.println("thirdPerson:" + this.thirdPerson);
				for(int index = 0; index < this.keyBindingNames.length; ++index) {
					writer.println("key_" + this.keyBindingNames[index] + ":" + this.keyBindingCodes[index]);
				}
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			System.out.println("Failed to save options");
			e.printStackTrace();
		}
	}
}
