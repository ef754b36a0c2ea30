// Stands in for the base game's client: the window size and focus, the current screen and the
// client's parts that screens and renderers reach through it.
package net.minecraft.client;

import net.minecraft.client.gamemode.GameMode;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.OptionsScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.particle.ParticleRenderer;
import net.minecraft.client.player.ClientPlayer;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.WorldRenderer;
import net.minecraft.game.level.Level;
import net.minecraft.game.physics.MovingObjectPosition;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

public class GameClient {
	public int displayWidth;
	public int displayHeight;
	public volatile boolean running = true;
	public boolean hasFocus = false;
	public Screen currentScreen = null;
	public FontRenderer fontRenderer;
	public TextureManager textureManager;
	public SoundManager soundManager = new SoundManager();
	public GameSettings settings;
	public MouseHelper mouseHelper;
	public ClientPlayer player;
	public Level level;
	public MovingObjectPosition objectMouseOver = null;
	public WorldRenderer worldRenderer;
	public GameMode gameMode;
	public ParticleRenderer particleRenderer;
	public IngameGui ingameGui;
	public LoadingScreen progressBar;
	private int windowedWidth;
	private int windowedHeight;

	public GameClient(int width, int height) {
		this.displayWidth = width;
		this.displayHeight = height;
		this.windowedWidth = width;
		this.windowedHeight = height;
		this.progressBar = new LoadingScreen(this);
	}

	public void displayGuiScreen(Screen screen) {
		if(this.currentScreen != null) {
			this.currentScreen.onGuiClosed();
		}

		this.currentScreen = screen;
		if(screen != null) {
			this.releaseFocus();
			ScaledResolution resolution = new ScaledResolution(this.displayWidth, this.displayHeight);
			screen.setup(this, resolution.getScaledWidth(), resolution.getScaledHeight());
		}
	}

	public void setIngameFocus() {
		if(!this.hasFocus) {
			this.hasFocus = true;
			if(Mouse.isCreated()) {
				Mouse.setGrabbed(true);
			}

			if(this.currentScreen != null) {
				this.displayGuiScreen((Screen)null);
			}
		}
	}

	public void releaseFocus() {
		if(this.hasFocus) {
			this.hasFocus = false;
			if(Mouse.isCreated()) {
				Mouse.setGrabbed(false);
			}
		}
	}

	public void pauseGame() {
		if(this.currentScreen == null) {
			this.displayGuiScreen(new OptionsScreen((Screen)null, this.settings));
		}
	}

	public void toggleFullscreen() {
		try {
			if(Display.isFullscreen()) {
				Display.setDisplayMode(new DisplayMode(this.windowedWidth, this.windowedHeight));
				Display.setFullscreen(false);
			} else {
				this.windowedWidth = this.displayWidth;
				this.windowedHeight = this.displayHeight;
				Display.setFullscreen(true);
			}

			this.displayWidth = Math.max(1, Display.getDisplayMode().getWidth());
			this.displayHeight = Math.max(1, Display.getDisplayMode().getHeight());
		} catch (LWJGLException e) {
			e.printStackTrace();
		}
	}
}
