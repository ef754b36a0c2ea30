/*
 * Renders each frame of the game view: it applies mouse look to the player, picks the block or
 * entity under the crosshair, then draws the world (once, or twice with red/cyan colour masks in
 * anaglyph mode), the held item, the in-game HUD and any open screen. A tick-rate method eases a
 * fog-brightness value toward the local light level, and each frame interpolates between its
 * previous and current values. Fog colour is computed once per pass into shared fields that every
 * later fog setup in that pass reuses. A separate large-screenshot path renders the level tile by
 * tile with a fixed orthographic camera, reads each tile back and writes one PNG.
 */
package net.minecraft.client.render;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import net.minecraft.client.GameClient;
import net.minecraft.client.GlStateManager;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gamemode.SpectatorEntity;
import net.minecraft.client.particle.ParticleRenderer;
import net.minecraft.client.player.ClientPlayer;
import net.minecraft.client.render.renderlist.FogState;
import net.minecraft.client.render.renderlist.OpaqueRenderList;
import net.minecraft.client.render.renderlist.TranslucentRenderList;
import net.minecraft.game.level.Level;
import net.minecraft.game.level.block.Block;
import net.minecraft.game.lighting.material.Material;
import net.minecraft.game.entity.Entity;
import net.minecraft.game.entity.player.Player;
import net.minecraft.game.physics.AxisAlignedBB;
import net.minecraft.game.physics.MovingObjectPosition;
import net.minecraft.game.physics.Vec3;

import org.lwjgl.BufferUtils;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

import util.MathHelper;

public final class EntityRenderer {
    private GameClient mc;
    /**
     * Whether the display was active on the previous frame, so the game pauses only on the frame
     * focus is lost and not on every unfocused frame.
     */
    private boolean wasActive = false;
    /**
     * Set at the start of each world pass from the view distance and read by setupFog as the
     * linear fog end; it is also the perspective far clip plane.
     */
    private float farPlaneDistance = 0.0F;
    public HeldItemRenderer itemRenderer;
    private int tickCount;
    /**
     * Closest pickable entity along the look ray, recomputed every frame by pickAndRenderLevel;
     * null when none is hit.
     */
    private Entity pointedEntity = null;
    private int mouseDeltaX;
    private int mouseDeltaY;

    // screenshot
    private DecimalFormat screenshotFormat = new DecimalFormat("0000");
    /**
     * Readback target for screenshot tiles, sized at 4 bytes per display pixel and grown only when
     * the display gets larger.
     */
    private ByteBuffer pixelBuffer;
    /**
     * Scratch buffer for the 4x4 matrix multiplied in during screenshot tiles, cleared and
     * refilled on every use.
     */
    private FloatBuffer matrixBuffer = BufferUtils.createFloatBuffer(16);

    private Random random = new Random();
    private volatile int frameSyncCount = 0;
    private volatile int tickSyncCount = 0;

    /**
     * Creates the held-item renderer with the same client, so both read the same player and
     * settings.
     */
    public EntityRenderer(GameClient minecraft) {
        mc = minecraft;
        itemRenderer = new HeldItemRenderer(minecraft);
    }

    /**
     * Runs once per game tick; fogBrightness moves 10% of the way toward a target each tick and
     * prevFogBrightness keeps the old value for interpolation. The target mixes the light level at
     * the player with full brightness by view distance: viewDistance 0 gives factor 1 and target
     * 1.0 whatever the light, viewDistance 3 gives factor 0 and target equal to the block
     * brightness.
     */
    public final void tick() {
        prevFogBrightness = fogBrightness;
        float brightness = mc.level.getBrightness((int)mc.player.x, (int)mc.player.y, (int)mc.player.z);
        float factor = (float)(3 - mc.settings.viewDistance) / 3.0F;
        float factorInv = 1.0F - factor;
        float target = brightness * factorInv + factor;
        fogBrightness += (target - fogBrightness) * 0.1F;

        tickCount++;
        itemRenderer.update();
    }

    /**
     * Linear interpolation of the player position between the last two ticks: partialTicks 0
     * yields the previous position, 1 the current one, 0.5 the midpoint.
     */
    private Vec3 getInterpolatedPosition(float partialTicks) {
        Player player = mc.player;
        float x = player.prevPosX + (player.x - player.prevPosX) * partialTicks;
        float y = player.prevPosY + (player.y - player.prevPosY) * partialTicks;
        float z = player.prevPosZ + (player.z - player.prevPosZ) * partialTicks;
        return new Vec3(x, y, z);
    }

    /**
     * Applies camera roll for death and damage to the current matrix. When dead, the roll 40 -
     * 8000/(deathTime + 200) starts at 0 degrees and approaches 40 as deathTime grows. Damage
     * shake runs only while hurtTime minus partialTicks is non-negative: the time is normalised by
     * maxHurtTime, raised to the fourth power and fed to sin, and the roll is applied about the
     * hurt direction by rotating to it and back.
     */
    private void hurtCameraEffect(float partialTicks) {
        Player player = mc.player;
        float hurtTime = player.hurtTime - partialTicks;

        if (player.health <= 0) {
            GL11.glRotatef(40.0F - 8000.0F / (player.deathTime + partialTicks + 200.0F), 0.0F, 0.0F, 1.0F);
        }

        if (hurtTime < 0.0F) {
            return;
        }

        hurtTime /= (float)player.maxHurtTime;
        float shake = MathHelper.sin(hurtTime * hurtTime * hurtTime * hurtTime * 3.1415927F);
        float attackedYaw = player.hurtDir;
        GL11.glRotatef(-attackedYaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-shake * 14.0F, 0.0F, 0.0F, 1.0F);
        GL11.glRotatef(attackedYaw, 0.0F, 1.0F, 0.0F);
    }

    /**
     * Sways the camera with walking, and does nothing in third person. Sideways offset and roll
     * follow sin of the walked distance times pi; the downward offset and the forward tilt use the
     * absolute cosine (the tilt with a 0.2 radian phase shift), so the camera only dips, never
     * rises; the interpolated camera pitch is applied last.
     */
    private void viewBobbing(float partialTicks) {
        if (mc.settings.thirdPerson) {
            return;
        }

        Player player = mc.player;
        float swingDelta = player.distanceWalked - player.prevDistanceWalked;
        float swingProgress = player.distanceWalked + swingDelta * partialTicks;
        float bobAmount = player.prevCameraYaw + (player.cameraYaw - player.prevCameraYaw) * partialTicks;
        float cameraPitch = player.prevCameraPitch + (player.cameraPitch - player.prevCameraPitch) * partialTicks;

        GL11.glTranslatef(MathHelper.sin(swingProgress * 3.1415927F) * bobAmount * 0.5F, -Math.abs(MathHelper.cos(swingProgress * 3.1415927F) * bobAmount), 0.0F);
        GL11.glRotatef(MathHelper.sin(swingProgress * 3.1415927F) * bobAmount * 3.0F, 0.0F, 0.0F, 1.0F);
        GL11.glRotatef(Math.abs(MathHelper.cos(swingProgress * 3.1415927F + 0.2F) * bobAmount) * 5.0F, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(cameraPitch, 1.0F, 0.0F, 0.0F);
    }

    /**
     * Top-level per-frame entry: handles focus loss, mouse look, then draws either the level with
     * its HUD or a cleared screen, then any open screen on top, and finally swaps buffers.
     */
    public final void renderWorld(float partialTicks) {
        // Pauses only on the transition from active to inactive, using the flag stored on the
        // previous frame.
        if (wasActive && !Display.isActive()) {
            mc.pauseGame();
        }

        wasActive = Display.isActive();

        int mouseX;
        int mouseY;

        if (mc.hasFocus) {
            // raw deltas are read and discarded; movement comes from the mouse helper
            Mouse.getDX();
            // Both raw values are forced to 0, so deltaX and deltaY below come solely from the
            // mouse helper and the later blocks that copy mouseX and mouseY into the delta fields
            // never see a non-zero value.
            mouseX = 0;
            Mouse.getDY();
            mouseY = 0;
            mc.mouseHelper.update();
            int invert = 1;

            if (mc.settings.invertMouse) {
                invert = -1;
            }

            int deltaX = mouseX + mc.mouseHelper.deltaX;
            // The helper's vertical delta is negated here and negated again when subtracted from
            // pitch, so with invert off pitch rises by 0.15 degrees per unit of helper deltaY.
            int deltaY = mouseY - mc.mouseHelper.deltaY;

            if (mouseX != 0 || mouseDeltaX != 0){
                System.out.println("xxo: " + mouseX + ", " + mouseDeltaX + ": " + mouseDeltaX + ", xo: " + deltaX);
            }

            if (mouseDeltaX != 0) {
                mouseDeltaX = 0;
            }

            if (mouseDeltaY != 0) {
                mouseDeltaY = 0;
            }

            if (mouseX != 0) {
                mouseDeltaX = mouseX;
            }

            if (mouseY != 0) {
                mouseDeltaY = mouseY;
            }

            Entity player = mc.player;
            float pitchDelta = deltaY * invert;
            float yawDelta = deltaX;
            Entity current = player;
            float oldPitch = player.pitch;
            float oldYaw = current.yaw;
            // Turn rate is 0.15 degrees per mouse unit; a delta of 20 turns the yaw by 3 degrees.
            current.yaw = (float)(current.yaw + yawDelta * 0.15);
            current.pitch = (float)(current.pitch - pitchDelta * 0.15);

            // Pitch is kept within -90..90 degrees so the view cannot flip past straight up or
            // down.
            if (current.pitch < -90.0F) {
                current.pitch = -90.0F;
            }

            if (current.pitch > 90.0F) {
                current.pitch = 90.0F;
            }

            // The previous angles are shifted by the same change so interpolation between ticks
            // does not smooth out or replay the mouse movement.
            current.prevPitch += current.pitch - oldPitch;
            current.prevYaw += current.yaw - oldYaw;
        }

        ScaledResolution resolution = new ScaledResolution(mc.displayWidth, mc.displayHeight);
        int scaledWidth = resolution.getScaledWidth();
        int scaledHeight = resolution.getScaledHeight();
        // Converts the cursor to scaled GUI units with the origin at the top: LWJGL reports y from
        // the bottom, so it is flipped. If the scaled height is half of a 480-pixel display, a raw
        // y of 0 becomes 240 - 0 - 1 = 239.
        mouseX = Mouse.getX() * scaledWidth / mc.displayWidth;
        mouseY = scaledHeight - Mouse.getY() * scaledHeight / mc.displayHeight - 1;

        // With no level loaded, the view is cleared to black with identity matrices and the 2D
        // projection is set so a screen can still draw.
        if (mc.level != null) {
            pickAndRenderLevel(partialTicks);
            mc.ingameGui.render(partialTicks);
        } else {
            GL11.glViewport(0, 0, mc.displayWidth, mc.displayHeight);
            GL11.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glLoadIdentity();
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glLoadIdentity();
            setupOverlayProjection();
        }

        // Depth is cleared so the screen draws over the world regardless of depth left from the 3D
        // pass.
        if (mc.currentScreen != null) {
            GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
            mc.currentScreen.drawScreen(mouseX, mouseY, partialTicks);
        }

        // Yields the thread before the buffer swap, which also processes window input.
        Thread.yield();
        Display.update();
    }

    /**
     * Renders the whole level from a fixed angle in display-sized tiles into one image and saves
     * it as a PNG, reporting progress through the progress bar; any failure, including errors, is
     * printed and abandons the save.
     */
    public final void saveLargeScreenshot() {
        mc.progressBar.setTitle("Grabbing large screenshot");

        // Files go to the user home directory, or the working directory when that property is
        // absent; the loop picks the first index whose four-digit zero-padded name does not exist
        // yet, so existing screenshots are never overwritten.
        File dir = new File(System.getProperty("user.home", "."));
        File screenshot;

        for(int index = 0; (screenshot = new File(dir, "mc_map_" + screenshotFormat.format(index) + ".png")).exists(); ++index) {
        }

        File absoluteFile = screenshot.getAbsoluteFile();
        mc.progressBar.setSubtitle("Rendering");
        mc.progressBar.renderProgress(0);

        try {
            // Image size comes from the level dimensions at 16 pixels per block: a 256 x 256 level
            // that is 64 high gives width 4096 + 4096 = 8192 and height 1024 + 4096 = 5120.
            int width = (mc.level.width << 4) + (mc.level.depth << 4);
            int height = (mc.level.height << 4) + width / 2;
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            int tileWidth = mc.displayWidth;
            int tileHeight = mc.displayHeight;
            // Tile count for the progress percentage, rounded up by adding one per axis: an
            // 854x480 display over 8192x5120 gives (9 + 1) * (10 + 1) = 110 tiles.
            int totalTiles = (width / tileWidth + 1) * (height / tileHeight + 1);
            int tile = 0;

            // Tiles are visited column by column; each tile's offset is taken relative to the
            // image centre, matching the centring translation in renderScreenshotTile.
            for(int x = 0; x < width; x += tileWidth) {
                for(int y = 0; y < height; y += tileHeight) {
                    ++tile;
                    mc.progressBar.renderProgress(tile * 100 / totalTiles);
                    int offsetX = x - width / 2;
                    int offsetY = y - height / 2;
                    this.renderScreenshotTile(0.0F, offsetX, offsetY);
                    graphics.drawImage(toBufferedImage(pixelBuffer, tileWidth, tileHeight), x, y, null);
                }
            }

            graphics.dispose();
            mc.progressBar.setSubtitle("Saving as " + absoluteFile.toString());
            mc.progressBar.renderProgress(100);
            // Try-with-resources closes the stream even when the PNG write throws.
            try (FileOutputStream stream = new FileOutputStream(absoluteFile)) {
                ImageIO.write(image, "png", stream);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private static BufferedImage toBufferedImage(ByteBuffer buffer, int width, int height) {
        // Rewinds the buffer because the earlier clear and the GL read leave its position
        // undefined for absolute gets.
        buffer.position(0).limit(width * height << 2);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        DataBuffer dataBuffer = image.getRaster().getDataBuffer();
        int[] data = ((DataBufferInt) dataBuffer).getData();

        for(int i = 0; i < width * height; ++i) {
            // Reads 3 bytes per pixel because glReadPixels below uses GL_RGB with unsigned bytes
            // and a pack alignment of 1. The buffer holds 4 bytes per pixel, so the limit set
            // above is never the binding bound.
            data[i] = (buffer.get(i * 3) & 0xFF) << 16 | (buffer.get(i * 3 + 1) & 0xFF) << 8 | buffer.get(i * 3 + 2) & 0xFF;
        }

        // Each pixel is packed as 0xRRGGBB, matching TYPE_INT_RGB.
        return image;
    }

    /**
     * Updates the crosshair target and then renders the world pass or passes. Block picking traces
     * the full reach distance; entity picking uses a range capped at 3 blocks, or shortened to the
     * block hit, except in spectator game mode where it is 32 blocks. A picked entity replaces the
     * block hit except in spectator mode.
     */
    private void pickAndRenderLevel(float partialTicks) {
        float partial = partialTicks;
        EntityRenderer renderer = this;
        Player player = renderer.mc.player;
        // Angles are interpolated the same way as the position so the pick ray matches the
        // rendered view.
        float pitch = player.prevPitch + (player.pitch - player.prevPitch) * partial;
        float yaw = player.prevYaw + (player.yaw - player.prevYaw) * partial;
        Vec3 eyePos = renderer.getInterpolatedPosition(partial);
        // Builds a unit look vector from yaw and pitch in degrees, converted with 0.017453292
        // radians per degree; the pi offset and sign flips orient yaw 0 along positive Z.
        float yawCos = MathHelper.cos(-yaw * 0.017453292F - 3.1415927F);
        float yawSin = MathHelper.sin(-yaw * 0.017453292F - 3.1415927F);
        float pitchCos = -MathHelper.cos(-pitch * 0.017453292F);
        float pitchSin = MathHelper.sin(-pitch * 0.017453292F);
        float lookX = yawSin * pitchCos;
        float lookZ = yawCos * pitchCos;
        float reach = renderer.mc.gameMode.getReachDistance();
        Vec3 end = eyePos.addVector(lookX * reach, pitchSin * reach, lookZ * reach);
        // May be null when no block lies within reach; the null case leaves the entity range at
        // the full reach before capping.
        renderer.mc.objectMouseOver = renderer.mc.level.rayTraceBlocks(eyePos, end);
        float distance = reach;
        Entity current = player;
        eyePos = renderer.getInterpolatedPosition(partial);

        if (renderer.mc.objectMouseOver != null) {
            distance = renderer.mc.objectMouseOver.hitVec.distanceTo(eyePos);
        }

        float range;

        if (renderer.mc.gameMode instanceof SpectatorEntity) {
            range = 32.0F;
        } else {
            // Outside spectator mode, entity reach is at most 3 blocks even when the block ray
            // reaches further, and shorter when a block is hit first.
            if (distance > 3.0F) {
                distance = 3.0F;
            }

            range = distance;
        }

        Vec3 endPos = eyePos.addVector(lookX * range, pitchSin * range, lookZ * range);
        renderer.pointedEntity = null;
        // Candidate entities are those, other than the player, overlapping the player's box
        // stretched along the look ray out to the entity range.
        List entities = renderer.mc.level.entityMap.getEntitiesExcluding(current, current.boundingBox.expandTowards(lookX * range, pitchSin * range, lookZ * range));
        // Zero doubles as "no entity found yet", so the first hit is always accepted and later
        // hits replace it only when nearer.
        float closest = 0.0F;

        for(int i = 0; i < entities.size(); ++i) {
            Entity entity = (Entity)entities.get(i);

            if (entity.isPickable()) {
                // Each box is enlarged by 0.1 on every side, giving slightly more forgiving aim.
                AxisAlignedBB box = entity.boundingBox.grow(0.1F, 0.1F, 0.1F);
                MovingObjectPosition hit = box.clip(eyePos, endPos);

                if (hit != null) {
                    float dist = eyePos.distanceTo(hit.hitVec);

                    if (dist < closest || closest == 0.0F) {
                        renderer.pointedEntity = entity;
                        closest = dist;
                    }
                }
            }
        }

        // In spectator mode the entity is still recorded in pointedEntity, but the crosshair
        // target stays the block hit.
        if (renderer.pointedEntity != null && !(renderer.mc.gameMode instanceof SpectatorEntity)) {
            renderer.mc.objectMouseOver = new MovingObjectPosition(renderer.pointedEntity);
        }

        // one pass per eye in anaglyph mode, otherwise a single pass
        for (int pass = 0; pass < 2; ++pass) {
            // Pass 0 writes only green and blue, pass 1 only red; without anaglyph the mask is
            // left as it is.
            if (mc.settings.anaglyph) {
                if (pass == 0) {
                    GL11.glColorMask(false, true, true, false);
                } else {
                    GL11.glColorMask(true, false, false, false);
                }
            }

            Player viewer = mc.player;
            Level level = mc.level;
            WorldRenderer world = mc.worldRenderer;
            ParticleRenderer particles = mc.particleRenderer;
            GL11.glViewport(0, 0, mc.displayWidth, mc.displayHeight);
            updateFogColor(partialTicks);
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            GL11.glEnable(GL11.GL_CULL_FACE);
            // Each view distance step quarters the far plane: 0 gives 512, 1 gives 128, 2 gives
            // 32, 3 gives 8.
            farPlaneDistance = (float)(512 >> (mc.settings.viewDistance << 1));
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glLoadIdentity();

            if (mc.settings.anaglyph) {
                // Shifts the projection horizontally per eye: pass 0 moves by +0.07, pass 1 by
                // -0.07.
                GL11.glTranslatef((float)(-((pass << 1) - 1)) * 0.07F, 0.0F, 0.0F);
            }

            float fov = 70.0F;

            if (viewer.isUnderWater()) {
                fov = 60.0F;
            }

            if (viewer.health <= 0) {
                // While dead, field of view shrinks with deathTime: at 0 the divisor is 1, at 500
                // it is 0.5 * 2 + 1 = 2 so 70 becomes 35, approaching a divisor of 3.
                fov /= (1.0F - 500.0F / ((float)viewer.deathTime + partialTicks + 500.0F)) * 2.0F + 1.0F;
            }

            // Near plane 0.05 keeps close geometry visible; aspect comes from the real display
            // size, not the scaled GUI size.
            GLU.gluPerspective(fov, (float)mc.displayWidth / mc.displayHeight, 0.05F, farPlaneDistance);
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glLoadIdentity();

            if (mc.settings.anaglyph) {
                // Eye separation in view space: pass 0 shifts by -0.1 and pass 1 by +0.1, opposite
                // in sign to the projection shift.
                GL11.glTranslatef((float)((pass << 1) - 1) * 0.1F, 0.0F, 0.0F);
            }

            // Camera effects are applied before the view rotation so they act in camera space.
            hurtCameraEffect(partialTicks);

            if (mc.settings.viewBobbing) {
                viewBobbing(partialTicks);
            }

            // Same interpolation as getInterpolatedPosition, kept local because the values are
            // reused for the camera ray traces and the final translation.
            float x = viewer.prevPosX + (viewer.x - viewer.prevPosX) * partialTicks;
            float y = viewer.prevPosY + (viewer.y - viewer.prevPosY) * partialTicks;
            float z = viewer.prevPosZ + (viewer.z - viewer.prevPosZ) * partialTicks;

            if (mc.settings.thirdPerson) {
                // pull the camera in front of any block between it and the player
                float cameraDistance = 4.0F;
                // Offset of the third-person camera from the player, 4 units along the view
                // direction, computed from the current yaw and pitch without interpolation.
                float offsetX = -MathHelper.sin(viewer.yaw / 180.0F * 3.1415927F) * MathHelper.cos(viewer.pitch / 180.0F * 3.1415927F) * 4.0F;
                float offsetZ = MathHelper.cos(viewer.yaw / 180.0F * 3.1415927F) * MathHelper.cos(viewer.pitch / 180.0F * 3.1415927F) * 4.0F;
                float offsetY = -MathHelper.sin(viewer.pitch / 180.0F * 3.1415927F) * 4.0F;

                // Traces from the eight corners of a 0.2-wide cube around the player, each corner
                // sign taken from one bit of the index; the shortest hit distance becomes the
                // camera distance, so no part of the near view ends up behind a block.
                for (int corner = 0; corner < 8; ++corner) {
                    float cornerX = (float)(((corner & 1) << 1) - 1);
                    float cornerY = (float)(((corner >> 1 & 1) << 1) - 1);
                    float cornerZ = (float)(((corner >> 2 & 1) << 1) - 1);
                    float shiftX = cornerX * 0.1F;
                    float shiftY = cornerY * 0.1F;
                    float shiftZ = cornerZ * 0.1F;
                    MovingObjectPosition hit = mc.level.rayTraceBlocks(new Vec3(x + shiftX, y + shiftY, z + shiftZ),
                            new Vec3(x - offsetX + shiftX + shiftZ, y - offsetY + shiftY, z - offsetZ + shiftZ));

                    if (hit != null) {
                        float hitDistance = hit.hitVec.distanceTo(new Vec3(x, y, z));

                        if (hitDistance < cameraDistance) {
                            cameraDistance = hitDistance;
                        }
                    }
                }

                // Pulls the view back by the possibly shortened distance; first person uses a
                // fixed 0.1 instead.
                GL11.glTranslatef(0.0F, 0.0F, -cameraDistance);
            } else {
                GL11.glTranslatef(0.0F, 0.0F, -0.1F);
            }

            // Pitch then yaw plus 180 degrees, then the negative position, turns world coordinates
            // into view space; this order must stay as is.
            GL11.glRotatef(viewer.prevPitch + (viewer.pitch - viewer.prevPitch) * partialTicks, 1.0F, 0.0F, 0.0F);
            GL11.glRotatef(viewer.prevYaw + (viewer.yaw - viewer.prevYaw) * partialTicks + 180.0F, 0.0F, 1.0F, 0.0F);
            GL11.glTranslatef(-x, -y, -z);
            // FogState.update runs before any fog setup in the pass; setupFog is called again
            // before several later steps because the calls in between can change the colour and
            // normal that it also sets.
            FogState.update();
            setupFog();
            GL11.glEnable(GL11.GL_FOG);
            world.renderSky(partialTicks);
            setupFog();
            TranslucentRenderList renderList = new TranslucentRenderList();
            mc.worldRenderer.clipRenderers(renderList);
            mc.worldRenderer.updateRenderers(viewer);
            setupFog();
            GL11.glEnable(GL11.GL_FOG);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.textureManager.getTexture("/terrain.png"));
            GlStateManager.disableLighting();
            world.sortAndRender(viewer, 0);

            // When the player's position counts as solid, the 3x3x3 blocks around it are drawn
            // directly, so the surroundings still render from inside a block.
            if (level.isSolid(viewer.x, viewer.y, viewer.z, 0.1F)) {
                int blockX = (int)viewer.x;
                int blockY = (int)viewer.y;
                int blockZ = (int)viewer.z;
                BlockRenderer blockRenderer = new BlockRenderer(level);

                // Only ids above 0 are drawn; id 0 is treated as empty here.
                for (int bx = blockX - 1; bx <= blockX + 1; ++bx) {
                    for (int by = blockY - 1; by <= blockY + 1; ++by) {
                        for (int bz = blockZ - 1; bz <= blockZ + 1; ++bz) {
                            int blockId;

                            if ((blockId = level.getBlockId(bx, by, bz)) > 0) {
                                blockRenderer.renderBlock(Block.blocksList[blockId], bx, by, bz);
                            }
                        }
                    }
                }
            }

            // Entities and lit particles draw with lighting on; unlit particles and surrounding
            // ground draw with it off.
            GlStateManager.enableLighting();
            world.renderEntities(getInterpolatedPosition(partialTicks), renderList, partialTicks);
            particles.renderLitParticles(partialTicks);
            GlStateManager.disableLighting();
            setupFog();
            particles.renderParticles(viewer, partialTicks);
            world.renderSurroundingGround();

            // Under water, the breaking overlay and selection box are drawn here, before the water
            // surface and translucent pass; otherwise they are drawn after them.
            if (mc.objectMouseOver != null && viewer.isUnderWater()) {
                GL11.glDisable(GL11.GL_ALPHA_TEST);
                world.drawBlockBreaking(mc.objectMouseOver, 0, viewer.inventory.getCurrentItem());
                world.drawSelectionBox(mc.objectMouseOver, 0);
                GL11.glEnable(GL11.GL_ALPHA_TEST);
            }

            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            setupFog();
            world.renderSurroundingWater();
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_CULL_FACE);
            // This second sortAndRender call draws with colour writes off, so it changes no
            // colour; its returned count decides whether the stored render lists are drawn.
            GL11.glColorMask(false, false, false, false);
            int renderedPasses = world.sortAndRender(viewer, 1);
            GL11.glColorMask(true, true, true, true);

            // Colour writes are all back on, so the eye's channel mask must be applied again
            // before the translucent lists draw.
            if (mc.settings.anaglyph) {
                if (pass == 0) {
                    GL11.glColorMask(false, true, true, false);
                } else {
                    GL11.glColorMask(true, false, false, false);
                }
            }

            // Render lists are drawn only when the previous call reported a non-zero count.
            if (renderedPasses > 0) {
                world.renderAllRenderLists();
            }

            // Restores depth writes, culling and blending state for the overlays that follow.
            GL11.glDepthMask(true);
            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glDisable(GL11.GL_BLEND);

            if (mc.objectMouseOver != null && !viewer.isUnderWater()) {
                GL11.glDisable(GL11.GL_ALPHA_TEST);
                world.drawBlockBreaking(mc.objectMouseOver, 0, viewer.inventory.getCurrentItem());
                world.drawSelectionBox(mc.objectMouseOver, 0);
                GL11.glEnable(GL11.GL_ALPHA_TEST);
            }

            GL11.glDisable(GL11.GL_FOG);
            // Depth is cleared so the held item always draws in front of the world.
            GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
            GL11.glLoadIdentity();

            if (mc.settings.anaglyph) {
                GL11.glTranslatef((float)((pass << 1) - 1) * 0.1F, 0.0F, 0.0F);
            }

            // The push/pop confines the hurt and bob transforms to the held item; the overlays
            // drawn after the pop use the plain eye-shifted modelview.
            GL11.glPushMatrix();
            hurtCameraEffect(partialTicks);

            if (mc.settings.viewBobbing) {
                viewBobbing(partialTicks);
            }

            if (!mc.settings.thirdPerson) {
                itemRenderer.render(partialTicks);
            }

            GL11.glPopMatrix();

            // Screen overlays are skipped in third person; the hurt and bob transforms are applied
            // to the matrix left after the pop.
            if (!mc.settings.thirdPerson) {
                itemRenderer.renderOverlays(partialTicks);
                hurtCameraEffect(partialTicks);
            }

            if (mc.settings.viewBobbing) {
                viewBobbing(partialTicks);
            }

            // Without anaglyph the method returns here, so the code after the loop only runs after
            // both eye passes.
            if (!mc.settings.anaglyph) {
                return;
            }
        }

        // Restores RGB writes once both eye passes are done, with alpha writes left off.
        GL11.glColorMask(true, true, true, false);
    }

    /**
     * Renders one display-sized tile of the large screenshot and reads it into pixelBuffer; the
     * partialTicks argument is not read, and 0 is used throughout. The view is an orthographic
     * projection over display pixels, shifted by the tile offset, scaled to 16 pixels per block
     * with y and z flipped, then multiplied by a fixed matrix and centred on the level.
     */
    private void renderScreenshotTile(float partialTicks, int offsetX, int offsetY) {
        EntityRenderer renderer = this;

        // Allocated on first use at the current display size, and again once the display has grown
        // past it. Every other tile reuses this buffer.
        if (renderer.pixelBuffer == null || renderer.pixelBuffer.capacity() < renderer.mc.displayWidth * renderer.mc.displayHeight << 2) {
            renderer.pixelBuffer = BufferUtils.createByteBuffer(renderer.mc.displayWidth * renderer.mc.displayHeight << 2);
        }

        ClientPlayer player = renderer.mc.player;
        Level level = renderer.mc.level;
        WorldRenderer world = renderer.mc.worldRenderer;
        // Fog colour is updated at partialTicks 0 so the clear colour matches the fog colour set
        // below.
        GL11.glViewport(0, 0, renderer.mc.displayWidth, renderer.mc.displayHeight);
        renderer.updateFogColor(0.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glEnable(GL11.GL_CULL_FACE);
        // Not the clipping range here, since the projection is orthographic, but still set for the
        // setupFog call.
        renderer.farPlaneDistance = (float)(512 >> (renderer.mc.settings.viewDistance << 1));
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Orthographic depth spans 10..10000 around the -5000 translation, leaving room for the
        // whole level in front of and behind that plane.
        GL11.glOrtho(0.0, renderer.mc.displayWidth, 0.0, renderer.mc.displayHeight, 10.0, 10000.0);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef((float)(-offsetX), (float)(-offsetY), -5000.0F);
        GL11.glScalef(16.0F, -16.0F, -16.0F);
        EntityRenderer self = renderer;
        // The buffer is filled in column-major order, as glMultMatrix expects, then flipped for
        // reading.
        renderer.matrixBuffer.clear();
        self.matrixBuffer.put(1.0F).put(-0.5F).put(0.0F).put(0.0F);
        self.matrixBuffer.put(0.0F).put(1.0F).put(-1.0F).put(0.0F);
        self.matrixBuffer.put(1.0F).put(0.5F).put(0.0F).put(0.0F);
        self.matrixBuffer.put(0.0F).put(0.0F).put(0.0F).put(1.0F);
        self.matrixBuffer.flip();
        GL11.glMultMatrix(self.matrixBuffer);
        GL11.glRotatef(0.0F, 0.0F, 1.0F, 0.0F);
        // Moves the level's centre to the origin before the tile offset and scale take effect.
        GL11.glTranslatef(-level.width / 2.0F, -level.height / 2.0F, -level.depth / 2.0F);
        OpaqueRenderList renderList = new OpaqueRenderList();
        renderer.mc.worldRenderer.clipRenderers(renderList);
        renderer.mc.worldRenderer.updateRenderers(player);
        renderer.setupFog();
        GL11.glEnable(GL11.GL_FOG);
        GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_LINEAR);
        // Linear fog is replaced with a band around depth 5000: a 64-high level gives range 512,
        // fog start 4488 and end 5000 + 4096 = 9096.
        float fogRange = level.height * 8.0F;
        GL11.glFogf(GL11.GL_FOG_START, 5000.0F - fogRange);
        GL11.glFogf(GL11.GL_FOG_END, 5000.0F + fogRange * 8.0F);
        GlStateManager.enableLighting();
        world.renderEntities(renderer.getInterpolatedPosition(0.0F), renderList, 0.0F);
        GlStateManager.disableLighting();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, renderer.mc.textureManager.getTexture("/terrain.png"));
        world.sortAndRender(player, 0);
        world.renderSurroundingGround();

        // Sky is drawn only when the cloud height lies below the level height.
        if (level.cloudHeight < level.height) {
            world.renderSky(0.0F);
        }

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Same depth-only call and render-list draw as in the world pass, with the count deciding
        // whether the lists are drawn.
        GL11.glColorMask(false, false, false, false);
        int renderedPasses = world.sortAndRender(player, 1);
        GL11.glColorMask(true, true, true, true);

        if (renderedPasses > 0) {
            world.renderAllRenderLists();
        }

        // Surrounding water is drawn only when the level reports a non-negative water level.
        if (level.getWaterLevel() >= 0) {
            world.renderSurroundingWater();
        }

        GL11.glDepthMask(true);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_FOG);
        // Resets position and limit so the read fills the buffer from its start.
        renderer.pixelBuffer.clear();
        // Alignment 1 keeps rows tightly packed at 3 bytes per pixel, which is the layout
        // toBufferedImage indexes by.
        GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
        GL11.glReadPixels(0, 0, renderer.mc.displayWidth, renderer.mc.displayHeight, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, renderer.pixelBuffer);
    }

    /**
     * Sets a 2D projection in scaled GUI units with the origin at the top left and y growing
     * downward; the -2000 translation puts z 0 midway through the 1000..3000 depth range, so GUI
     * elements can layer on either side.
     */
    public final void setupOverlayProjection() {
        ScaledResolution resolution = new ScaledResolution(mc.displayWidth, mc.displayHeight);
        int scaledWidth = resolution.getScaledWidth();
        int scaledHeight = resolution.getScaledHeight();
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, (double)scaledWidth, (double)scaledHeight, 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
    }

    /**
     * Reused for the four fog colour components passed to GL; fogRed, fogGreen and fogBlue are
     * written by updateFogColor and read by setupFog, so updateFogColor must run first in each
     * pass.
     */
    private FloatBuffer fogColorBuffer = BufferUtils.createFloatBuffer(16);
    private float fogRed;
    private float fogGreen;
    private float fogBlue;
    private float prevFogBrightness;
    private float fogBrightness;
    /**
     * Computes this pass's fog colour and uses it as the clear colour, so cleared sky and distant
     * fog share one colour.
     */
    private void updateFogColor(float partialTicks) {
        Level level = this.mc.level;
        Player player = this.mc.player;
        // Blend weight toward the sky colour grows with render range: viewDistance 0 gives 1 -
        // (1/4)^0.25, about 0.29, and viewDistance 3 gives 0, which is pure fog colour.
        float fogBlend = 1.0F - (float)Math.pow(1.0F / (4 - this.mc.settings.viewDistance), 0.25D);
        Vec3 skyColor = level.getSkyColor(partialTicks);
        float skyColorR = (float)skyColor.xCoord;
        float skyColorG = (float)skyColor.yCoord;
        float skyColorB = (float)skyColor.zCoord;
        Vec3 fogColor = level.getFogColor(partialTicks);
        this.fogRed = (float)fogColor.xCoord;
        this.fogGreen = (float)fogColor.yCoord;
        this.fogBlue = (float)fogColor.zCoord;

        // Moves each fog component by the blend weight toward the sky component.
        this.fogRed += (skyColorR - this.fogRed) * fogBlend;
        this.fogGreen += (skyColorG - this.fogGreen) * fogBlend;
        this.fogBlue += (skyColorB - this.fogBlue) * fogBlend;
        Block block;
        Material material;
        // The block sampled is the one 0.12 above the player's position; water and lava override
        // the colour fully, and other non-air materials leave it unchanged.
        if ((block = Block.blocksList[level.getBlockId((int)player.x, (int)(player.y + 0.12F), (int)player.z)]) != null && block.material != Material.air) {
            material = block.material;
            if (material == Material.water) {
                this.fogRed = 0.02F;
                this.fogGreen = 0.02F;
                this.fogBlue = 0.2F;
            } else if (material == Material.lava) {
                this.fogRed = 0.6F;
                this.fogGreen = 0.1F;
                this.fogBlue = 0.0F;
            }
        }

        // Interpolates the tick-smoothed brightness and darkens all three components by it.
        float fogBrightness = this.prevFogBrightness + (this.fogBrightness - this.prevFogBrightness) * partialTicks;
        this.fogRed *= fogBrightness;
        this.fogGreen *= fogBrightness;
        this.fogBlue *= fogBrightness;
        if (this.mc.settings.anaglyph) {
            // In anaglyph mode red becomes a 30/59/11 weighted grey and green and blue are each
            // mixed with red, so both eyes see similar fog tones through their colour masks.
            float fogR = (this.fogRed * 30.0F + this.fogGreen * 59.0F + this.fogBlue * 11.0F) / 100.0F;
            float fogG = (this.fogRed * 30.0F + this.fogGreen * 70.0F) / 100.0F;
            float fogB = (this.fogRed * 30.0F + this.fogBlue * 70.0F) / 100.0F;
            this.fogRed = fogR;
            this.fogGreen = fogG;
            this.fogBlue = fogB;
        }

        // Alpha is cleared to 0.
        GL11.glClearColor(this.fogRed, this.fogGreen, this.fogBlue, 0.0F);
    }

    /**
     * Loads the current fog colour into GL and picks the fog mode from the block at the same
     * sampled position as updateFogColor. Liquids get exponential fog, dense in lava and light in
     * water; anywhere else fog is linear from a quarter of the far plane to the far plane, for
     * example 32 to 128 at viewDistance 1.
     */
    private void setupFog() {
        Level level = mc.level;
        Player player = mc.player;
        float r = this.fogRed;
        float g = fogGreen;
        float b = this.fogBlue;
        float a = 1.0F;
        // The buffer is cleared and flipped so GL reads exactly these four values.
        this.fogColorBuffer.clear();
        this.fogColorBuffer.put(r).put(g).put(b).put(a);
        this.fogColorBuffer.flip();
        GL11.glFog(GL11.GL_FOG_COLOR, this.fogColorBuffer);
        // Also resets the current normal and the draw colour to opaque white, which later drawing
        // inherits.
        GL11.glNormal3f(0.0F, -1.0F, 0.0F);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        Block block;
        Material material;
        if ((block = Block.blocksList[level.getBlockId((int)player.x, (int)(player.y + 0.12F), (int)player.z)]) != null && block.material.isLiquid()) {
            material = block.material;
            // A liquid other than water or lava keeps whatever density GL already holds.
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
            if (material == Material.water) {
                GL11.glFogf(GL11.GL_FOG_DENSITY, 0.1F);
            } else if (material == Material.lava) {
                GL11.glFogf(GL11.GL_FOG_DENSITY, 2.0F);
            }
        } else {
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_LINEAR);
            GL11.glFogf(GL11.GL_FOG_START, this.farPlaneDistance / 4.0F);
            GL11.glFogf(GL11.GL_FOG_END, this.farPlaneDistance);
        }

        // Colour material makes the draw colour drive the front ambient reflectance while lighting
        // is on.
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glColorMaterial(GL11.GL_FRONT, GL11.GL_AMBIENT);
    }
}
