/*
 * Two tests of client parts. The first clicks the options screen's first and last buttons,
 * checking that the cycled option survives a save and a reload of options.txt and that the last
 * button closes the screen. The second round-trips a compound tag through LoadingScreen's gzip NBT
 * helpers, feeds them a stream whose root is not a compound, and checks that the progress bar
 * refuses a title once the client is no longer running.
 */
package net.minecraft.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPOutputStream;

import com.nbt.tag.CompoundTag;
import com.nbt.tag.NamedTag;
import com.nbt.tag.StringTag;
import net.minecraft.client.GameClient;
import net.minecraft.client.GameSettings;
import net.minecraft.client.LoadingScreen;
import net.minecraft.client.NotRunningException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OptionsScreenTest {
	@TempDir
	Path dir;

	@Test
	void clickCyclesAnOptionAndItIsSavedToOptionsTxt() throws IOException {
		GameClient mc = new GameClient(854, 480);
		mc.settings = new GameSettings(dir.toFile());
		OptionsScreen options = new OptionsScreen(null, mc.settings);
		// The screen is laid out at 427 by 240, half of the 854 by 480 client size.
		options.setup(mc, 427, 240);
		Button first = (Button)options.buttons.get(0);
		String before = first.displayString;
		// A click one pixel inside the button's top-left corner lands on it whatever the button's
		// width and height.
		options.mouseClicked(first.xPosition + 1, first.yPosition + 1, 0);
		assertNotEquals(before, first.displayString);
		assertEquals(mc.settings.getOptionDisplayString(0), first.displayString);
		mc.settings.saveOptions();
		// A fresh GameSettings on the same directory reads options.txt back, so this shows the
		// value was written and not only held in memory.
		assertEquals(first.displayString, new GameSettings(dir.toFile()).getOptionDisplayString(0));
		assertTrue(new File(dir.toFile(), "options.txt").exists());

		Button done = (Button)options.buttons.get(options.buttons.size() - 1);
		mc.currentScreen = options;
		// With a null parent screen, the last button is expected to leave no current screen at
		// all.
		options.mouseClicked(done.xPosition + 1, done.yPosition + 1, 0);
		assertNull(mc.currentScreen);
	}

	@Test
	void loadingScreenReadsBackCompressedNbtAndRefusesAnotherRoot() throws IOException {
		CompoundTag tag = new CompoundTag();
		tag.setString("GenType", "Cave");
		tag.setLong("RandomSeed", 42L);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		LoadingScreen.writeCompressed(tag, out);
		CompoundTag read = LoadingScreen.readCompressed(new ByteArrayInputStream(out.toByteArray()));
		assertEquals("Cave", read.getString("GenType"));
		assertEquals(42L, read.getLong("RandomSeed"));

		ByteArrayOutputStream bad = new ByteArrayOutputStream();
		// The gzip stream holds one named string tag instead of a compound, and readCompressed
		// must reject it with an IOException.
		try(DataOutputStream stream = new DataOutputStream(new GZIPOutputStream(bad))) {
			NamedTag.writeNamedTag(new StringTag("x"), stream);
		}
		assertThrows(IOException.class, () -> LoadingScreen.readCompressed(new ByteArrayInputStream(bad.toByteArray())));

		GameClient mc = new GameClient(854, 480);
		// With running cleared, a progress update is expected to throw NotRunningException.
		mc.running = false;
		assertThrows(NotRunningException.class, () -> mc.progressBar.setTitle("Generating level"));
	}
}
