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
import net.minecraft.client.render.EntityRenderer;
import net.minecraft.lighting.LightUpdater;
import net.minecraft.player.Player;
import net.minecraft.world.World;
import net.minecraft.world.gen.WorldGenerator;

import java.io.File;

import org.lwjgl.input.Keyboard;
import net.minecraft.game.physics.MovingObjectPosition;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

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
	public EntityRenderer entityRenderer;
	public UserData session;
	public World world;
	public LightUpdater lightUpdater;
	private int windowedWidth;
	private int windowedHeight;

	public GameClient(int width, int height) {
		this.displayWidth = width;
		this.displayHeight = height;
		this.windowedWidth = width;
		this.windowedHeight = height;
		this.progressBar = new LoadingScreen(this);
	}

	/**
	 * In this stub, passing null only clears the screen and leaves the mouse released; the base
	 * game's client takes in-game focus again when the screen is cleared.
	 */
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
				this.mouseHelper.update();
			}

			if(this.currentScreen != null) {
				this.displayGuiScreen(null);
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

	/**
	 * This stub opens the options screen here; the base game's client opens its pause menu.
	 */
	public void pauseGame() {
		if(this.currentScreen == null) {
			this.displayGuiScreen(new OptionsScreen(null, this.settings));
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
				Display.setDisplayMode(Display.getDesktopDisplayMode());
				Display.setFullscreen(true);
			}

			this.displayWidth = Math.max(1, Display.getDisplayMode().getWidth());
			this.displayHeight = Math.max(1, Display.getDisplayMode().getHeight());
		} catch (LWJGLException e) {
			e.printStackTrace();
		}
	}

	public static File getGameDir() {
		String home = System.getProperty("user.home", ".");
		File dir;
		switch(AdditionalEnum.osCaseNumbers[EnumOS.getOS().ordinal()]) {
		case 3:
			String appData = System.getenv("APPDATA");
			dir = new File(appData != null ? appData : home, ".blockgame/");
			break;
		case 4:
			dir = new File(home, "Library/Application Support/blockgame");
			break;
		default:
			dir = new File(home, ".blockgame/");
		}

		if(!dir.exists() && !dir.mkdirs()) {
			throw new RuntimeException("The working directory could not be created: " + dir);
		}

		return dir;
	}

	public static void main(String[] args) throws Exception {
		GameClient mc = new GameClient(854, 480);
		mc.session = new UserData(args.length > 0 ? args[0] : "Player", "-");
		mc.run(args.length > 1 ? args[1] : "World1", args.length > 2 ? args[2] : WorldGenerator.TYPE_OVERWORLD);
	}

	public void run(String worldDir, String genType) throws Exception {
		Display.setDisplayMode(new DisplayMode(this.displayWidth, this.displayHeight));
		Display.setTitle("Block game");
		Display.create();
		GL11.glDepthFunc(GL11.GL_LEQUAL);
		Keyboard.create();
		Mouse.create();
		File gameDir = getGameDir();
		this.settings = new GameSettings(gameDir);
		this.textureManager = new TextureManager();
		this.fontRenderer = new FontRenderer("/default.png", this.textureManager);
		this.mouseHelper = new MouseHelper();
		this.gameMode = new GameMode();
		this.particleRenderer = new ParticleRenderer();
		this.ingameGui = new IngameGui(this);
		this.entityRenderer = new EntityRenderer(this);
		this.progressBar.setTitle("Loading level");
		this.progressBar.setSubtitle("Creating the world");
		this.world = new World(new File(gameDir, "saves"), worldDir, genType);
		this.progressBar.setSubtitle("Building the level");
		this.level = new Level(128, 64, 128);
		int x0 = this.world.spawnX - 64;
		int y0 = this.world.spawnY - 32;
		int z0 = this.world.spawnZ - 64;
		for(int x = 0; x < 128; ++x) {
			this.progressBar.renderProgress(x * 100 / 128);
			for(int z = 0; z < 128; ++z) {
				for(int y = 0; y < 64; ++y) {
					int id = this.world.getBlockId(x0 + x, y0 + y, z0 + z);
					if(id > 0 && net.minecraft.game.level.block.Block.blocksList[id] != null) {
						this.level.setBlockWithMetadata(x, y, z, id, this.world.getBlockMetadata(x0 + x, y0 + y, z0 + z));
					}
				}
			}
		}

		this.world.thePlayer = new Player(this.world) {{ this.username = GameClient.this.session.name; }};
		this.world.spawnPlayerWithLoadedData();
		this.lightUpdater = new LightUpdater(this.level);
		this.lightUpdater.queueHeightUpdate(0, 0, 128, 128);
		this.lightUpdater.queueBlockUpdate(0, 0, 0, 128, 64, 128);
		this.player = new ClientPlayer(this.level);
		int top = 63;
		while(top > 0 && this.level.getBlockId(64, top - 1, 64) == 0) {
			--top;
		}

		this.player.setPos(64.5D, top + 1.62D, 64.5D);
		this.level.player = this.player;
		this.level.spawnEntityInWorld(this.player);
		this.worldRenderer = new WorldRenderer(this.level);
		this.setIngameFocus();
		long lastTick = System.currentTimeMillis();
		try {
			while(this.running && !Display.isCloseRequested()) {
				long now = System.currentTimeMillis();
				while(now - lastTick >= 50L) {
					lastTick += 50L;
					this.tick();
				}

				this.entityRenderer.renderWorld((now - lastTick) / 50.0F);
			}
		} finally {
			this.world.saveAndFlush();
			this.settings.saveOptions();
			Display.destroy();
		}
	}

	private void tick() {
		while(Mouse.next()) {
			if(this.currentScreen != null) {
				this.currentScreen.handleMouseInput();
			} else if(Mouse.getEventButtonState()) {
				this.setIngameFocus();
			}
		}

		while(Keyboard.next()) {
			if(!Keyboard.getEventKeyState()) {
				continue;
			}

			int key = Keyboard.getEventKey();
			if(key == Keyboard.KEY_F11) {
				this.toggleFullscreen();
			} else if(key == Keyboard.KEY_F2) {
				this.entityRenderer.saveLargeScreenshot();
			} else if(this.currentScreen != null) {
				this.currentScreen.handleKeyboardInput();
			} else if(key == Keyboard.KEY_ESCAPE) {
				this.displayGuiScreen(new OptionsScreen(null, this.settings));
			}
		}

		if(this.currentScreen != null) {
			this.currentScreen.updateScreen();
		}

		this.world.updateEntities();
		this.world.updateEntitiesList();
		this.level.tick();
		this.world.processLightUpdates();
		this.lightUpdater.tick();
		this.entityRenderer.tick();
	}
}
