/*
 * Runs a whole client on a second thread, with the world "W" built by the Classic generator. The
 * test waits for a renderer and a player, makes the player look straight down and waits for a new
 * block pick. It then stops the loop and checks what was written under the temporary home
 * directory.
 */
package net.minecraft.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.world.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GameClientTest {
	@TempDir
	File home;

	@Test
	void startGeneratesTheWorldDrawsTheLevelPicksTheGroundAndSavesOnClose() throws Exception {
		// Pointing user.home at the temporary directory makes the .blockgame folder checked at the
		// end land there.
		System.setProperty("user.home", home.getAbsolutePath());
		GameClient mc = new GameClient(854, 480);
		mc.session = new UserData("Tester", "-");
		// A one-slot array lets the lambda hand any throwable from run back to the test thread.
		Throwable[] failure = new Throwable[1];
		Thread client = new Thread(() -> {
			try {
				mc.run("W", "Classic");
			} catch (Throwable e) {
				failure[0] = e;
			}
		});
		client.start();
		long deadline = System.currentTimeMillis() + 120000L;
		// Each wait also ends if the client thread dies, so a crash shows up in the failure
		// assertion instead of a two-minute stall.
		while ((mc.worldRenderer == null || mc.player == null) && client.isAlive() && System.currentTimeMillis() < deadline)
			Thread.sleep(100L);
		assertNull(failure[0]);
		assertTrue(mc.world.countEntitiesOfType(net.minecraft.player.Player.class) == 1);
		mc.player.pitch = mc.player.prevPitch = 90.0F;
		// A pick made before the player looked down is dropped once the frames in flight are done.
		Thread.sleep(200L);
		// Clearing the pick here means the loop below ends only on a pick made after the pitch
		// change.
		mc.objectMouseOver = null;
		while ((mc.objectMouseOver == null || mc.player.tickCount == 0) && client.isAlive() && System.currentTimeMillis() < deadline)
			Thread.sleep(100L);
		assertNotNull(mc.objectMouseOver);
		assertTrue(mc.objectMouseOver.y < mc.player.y);
		assertTrue(mc.world.thePlayer.ticksExisted > 0 && mc.player.tickCount > 0);

		// Clearing running ends the client loop, and join then waits up to 60 seconds for the
		// saving on close.
		mc.running = false;
		client.join(60000L);
		assertNull(failure[0]);
		File gameDir = new File(home, ".blockgame");
		assertEquals("Classic", World.loadLevelData(gameDir, "W").getString("GenType"));
		assertTrue(new File(gameDir, "saves/W").list().length > 10);
		assertTrue(new File(gameDir, "options.txt").exists());
	}
}
