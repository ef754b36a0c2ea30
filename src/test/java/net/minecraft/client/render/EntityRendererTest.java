/*
 * Renders real frames in a 320 by 240 LWJGL window against a client assembled by hand: a flat 32
 * by 32 stone level, with the player looking straight down. It checks that cursor movement turns
 * the view and that each frame's pick finds the floor below or nothing above. It also checks that
 * saveLargeScreenshot numbers its files in call order, also after a resize, and that the options
 * screen background is drawn at the expected shade. The finally block destroys the window even
 * when an assertion fails.
 */
package net.minecraft.client.render;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.ByteBuffer;

import net.minecraft.client.GameClient;
import net.minecraft.client.GameSettings;
import net.minecraft.client.MouseHelper;
import net.minecraft.client.gamemode.GameMode;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.OptionsScreen;
import net.minecraft.client.particle.ParticleRenderer;
import net.minecraft.client.player.ClientPlayer;
import net.minecraft.game.level.Level;
import net.minecraft.game.level.block.Block;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.BufferUtils;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

class EntityRendererTest {
	@TempDir
	File home;

	@Test
	void framesPickTheLookedAtBlockAndTheMapIsSaved() throws Exception {
		System.setProperty("user.home", home.getAbsolutePath());
		Display.setDisplayMode(new DisplayMode(320, 240));
		Display.create();
		try {
			// Every client part that the frames and the GUI below use is set by hand before any
			// rendering.
			GameClient mc = new GameClient(320, 240);
			mc.settings = new GameSettings(home);
			mc.textureManager = new TextureManager();
			mc.fontRenderer = new FontRenderer("/default.png", mc.textureManager);
			mc.mouseHelper = new MouseHelper();
			mc.gameMode = new GameMode();
			mc.particleRenderer = new ParticleRenderer();
			mc.ingameGui = new IngameGui(mc);
			mc.entityRenderer = new EntityRenderer(mc);
			mc.level = new Level(32, 16, 32);
			for (int x = 0; x < 32; x++)
				for (int z = 0; z < 32; z++)
					mc.level.setBlockWithMetadata(x, 3, z, Block.stone.id, 0);
			mc.player = new ClientPlayer(mc.level);
			// y 5.62 is 1.62 above the stone's top face at y 4. Pitch 90 is straight down, and
			// prevPitch is set as well, so that both pitch values point straight down.
			mc.player.moveTo(16.5D, 5.62D, 16.5D, 0.0F, 90.0F);
			mc.player.prevPitch = 90.0F;
			mc.level.spawnEntityInWorld(mc.player);
			mc.worldRenderer = new WorldRenderer(mc.level);

			Mouse.create();
			mc.hasFocus = true;
			Mouse.setCursorPosition(180, 130);
			// With focus set and the cursor moved, one frame is expected to turn yaw from 0 to 3.0
			// and pitch from 90 to 88.5. The view still points steeply down, so the pick lands on
			// stone in column 16 at y 3.
			mc.entityRenderer.renderWorld(0.0F);
			assertEquals(3.0F, mc.player.yaw, 1e-4F);
			assertEquals(88.5F, mc.player.pitch, 1e-4F);
			assertEquals(3, mc.objectMouseOver.y);
			assertEquals(16, mc.objectMouseOver.x);
			// The level holds no blocks above the stone layer, so facing straight up the pick
			// comes back null.
			mc.player.pitch = mc.player.prevPitch = -90.0F;
			mc.entityRenderer.renderWorld(0.0F);
			assertNull(mc.objectMouseOver);

			// The files appear as 0000, 0001 and 0002 in call order. The third comes after the
			// display grows to 400 by 300, and it must still be non-empty.
			mc.entityRenderer.saveLargeScreenshot();
			mc.entityRenderer.saveLargeScreenshot();
			assertTrue(new File(home, "mc_map_0000.png").length() > 0);
			assertTrue(new File(home, "mc_map_0001.png").exists());
			Display.setDisplayMode(new DisplayMode(400, 300));
			mc.displayWidth = 400;
			mc.displayHeight = 300;
			mc.entityRenderer.saveLargeScreenshot();
			assertTrue(new File(home, "mc_map_0002.png").length() > 0);

			// With no world loaded, the options screen tiles its background texture, tinted 0x404040.
			mc.displayGuiScreen(new OptionsScreen(null, mc.settings));
			// After the overlay projection is set, the background is drawn and one pixel near the
			// corner is read back. Its red byte is expected to be 64, which is 0x40.
			mc.entityRenderer.setupOverlayProjection();
			mc.currentScreen.drawDefaultBackground();
			ByteBuffer pixel = BufferUtils.createByteBuffer(4);
			GL11.glReadPixels(5, 5, 1, 1, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, pixel);
			assertEquals(64, pixel.get(0) & 255);
		} finally {
			Display.destroy();
		}
	}
}
