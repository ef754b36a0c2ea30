/*
 * Draws a full-screen progress display with OpenGL: a dimmed tiled texture background, an optional
 * 100-pixel bar and two centred lines of text, then presents the frame. lastUpdateTime is shared
 * by the three drawing methods: renderProgress skips a redraw within 20 ms of the last one, and
 * setSubtitle zeroes it to force one. All three throw NotRunningException once the game has stopped.
 * The two static helpers read and write a GZIP-compressed root compound tag.
 */
package net.minecraft.client;

import progress.ProgressListener;

import com.nbt.tag.CompoundTag;
import com.nbt.tag.NamedTag;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.minecraft.client.render.Tessellator;
import net.minecraft.client.gui.ScaledResolution;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class LoadingScreen implements ProgressListener {
    private String subtitle;
    private GameClient game;
    private String title;
    /**
     * Millisecond time of the last redraw; 0 lets the next renderProgress draw at once.
     */
    private long lastUpdateTime;

    public LoadingScreen(GameClient game) {
        this.subtitle = "";
        this.title = "";
        // Starting at the current time means calls in the first 20 ms draw nothing.
        this.lastUpdateTime = System.currentTimeMillis();
        this.game = game;
    }

    public final void setTitle(String text) {
        if (!this.game.running) {
            throw new NotRunningException();
        } else {
            // Fills the upper text line; nothing is drawn until the next renderProgress.
            this.title = text;
            ScaledResolution resolution = new ScaledResolution(this.game.displayWidth, this.game.displayHeight);
            int width = resolution.getScaledWidth();
            int height = resolution.getScaledHeight();
            // Clears only depth and sets the projection and modelview matrices,
            // giving a y-down pixel space with depth 100 to 300, and z = -200 lies inside it.
            GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glLoadIdentity();
            GL11.glOrtho(0.0D, width, height, 0.0D, 100.0D, 300.0D);
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glLoadIdentity();
            GL11.glTranslatef(0.0F, 0.0F, -200.0F);
        }
    }

    public final void setSubtitle(String text) {
        if (!this.game.running) {
            throw new NotRunningException();
        } else {
            // Zeroing before forces this redraw past the throttle; zeroing after lets the next
            // renderProgress draw at once too.
            this.lastUpdateTime = 0L;
            this.subtitle = text;
            // -1 shows the new text without a bar.
            this.renderProgress(-1);
            this.lastUpdateTime = 0L;
        }
    }

    public final void renderProgress(int progress) {
        if (!this.game.running) {
            throw new NotRunningException();
        } else {
            long now;
            // Redraw at most once every 20 ms
            if ((now = System.currentTimeMillis()) - this.lastUpdateTime >= 20L) {
                // Calls inside the 20 ms window are dropped, not queued.
                this.lastUpdateTime = now;
                ScaledResolution resolution = new ScaledResolution(this.game.displayWidth, this.game.displayHeight);
                int width = resolution.getScaledWidth();
                int height = resolution.getScaledHeight();
                GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
                GL11.glMatrixMode(GL11.GL_PROJECTION);
                GL11.glLoadIdentity();
                GL11.glOrtho(0.0D, width, height, 0.0D, 100.0D, 300.0D);
                GL11.glMatrixMode(GL11.GL_MODELVIEW);
                GL11.glLoadIdentity();
                GL11.glTranslatef(0.0F, 0.0F, -200.0F);
                GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
                Tessellator tessellator = Tessellator.instance;
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.game.textureManager.getTexture("/grass.png"));
                tessellator.begin();
                // 0x404040 darkens the texture; dividing by 32 repeats it every 32 scaled pixels.
                tessellator.setColorOpaque(4210752);
                tessellator.addVertexUV(0.0D, height, 0.0D, 0.0D, height / 32.0F);
                tessellator.addVertexUV(width, height, 0.0D, width / 32.0F, height / 32.0F);
                tessellator.addVertexUV(width, 0.0D, 0.0D, width / 32.0F, 0.0D);
                tessellator.addVertexUV(0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
                tessellator.draw();
                // progress is the green fill width in pixels on a 100-pixel track; with width 320
                // and height 240 the track starts at x 110, y 136, and 40 fills x 110 to 150.
                if (progress >= 0) {
                    int barX = width / 2 - 50;
                    int barY = height / 2 + 16;
                    // Texturing is off so the bar uses vertex colours: grey 0x808080 track, green
                    // 0x80FF80 fill.
                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    tessellator.begin();
                    tessellator.setColorOpaque(8421504);
                    tessellator.addVertex(barX, barY, 0.0D);
                    tessellator.addVertex(barX, barY + 2, 0.0D);
                    tessellator.addVertex(barX + 100, barY + 2, 0.0D);
                    tessellator.addVertex(barX + 100, barY, 0.0D);
                    tessellator.setColorOpaque(8454016);
                    tessellator.addVertex(barX, barY, 0.0D);
                    tessellator.addVertex(barX, barY + 2, 0.0D);
                    tessellator.addVertex(barX + progress, barY + 2, 0.0D);
                    tessellator.addVertex(barX + progress, barY, 0.0D);
                    tessellator.draw();
                    GL11.glEnable(GL11.GL_TEXTURE_2D);
                }

                // Centred white text: title at height/2 - 20, subtitle at height/2 + 4.
                this.game.fontRenderer.drawStringWithShadow(this.title, (width - this.game.fontRenderer.getStringWidth(this.title)) / 2, height / 2 - 4 - 16, 16777215);
                this.game.fontRenderer.drawStringWithShadow(this.subtitle, (width - this.game.fontRenderer.getStringWidth(this.subtitle)) / 2, height / 2 - 4 + 8, 16777215);
                // Presents the frame and polls input.
                Display.update();

                try {
                    Thread.yield();
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * Leaves game null; the drawing methods read game.running first, so they need the other
     * constructor.
     */
    public LoadingScreen() {
    }

    /**
     * Reads one named tag; a non-compound root gives IOException. Closing in finally also closes
     * the input.
     */
    public static CompoundTag readCompressed(InputStream input) throws IOException {
        DataInputStream stream = new DataInputStream(new GZIPInputStream(input));

        CompoundTag result;
        try {
            NamedTag tag;
            if(!((tag = NamedTag.readNamedTag(stream)) instanceof CompoundTag)) {
                throw new IOException("Root tag must be a named compound tag");
            }

            result = (CompoundTag)tag;
        } finally {
            stream.close();
        }

        return result;
    }

    /**
     * Closing in finally writes the GZIP trailer and closes the output, even if writing fails.
     */
    public static void writeCompressed(CompoundTag tag, OutputStream output) throws IOException {
        DataOutputStream stream = new DataOutputStream(new GZIPOutputStream(output));

        try {
            NamedTag.writeNamedTag(tag, stream);
        } finally {
            stream.close();
        }

    }
}
