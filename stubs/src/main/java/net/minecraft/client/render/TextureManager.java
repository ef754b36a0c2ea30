// Stands in for the base game's texture manager: loads images from the class path into GL
// textures, once per name; missing art becomes a blank (white) image.
package net.minecraft.client.render;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class TextureManager {
	private Map textures = new HashMap();
	private Map images = new HashMap();

	public BufferedImage getImage(String name) {
		BufferedImage image = (BufferedImage)this.images.get(name);
		if(image != null) {
			return image;
		}

		try {
			InputStream input = TextureManager.class.getResourceAsStream(name);
			if(input != null) {
				try {
					image = ImageIO.read(input);
				} finally {
					input.close();
				}
			}
		} catch (IOException e) {
			image = null;
		}

		if(image == null) {
			System.out.println("Missing texture " + name + ", using a blank image");
			image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
			for(int x = 0; x < 16; ++x) {
				for(int y = 0; y < 16; ++y) {
					image.setRGB(x, y, -1);
				}
			}
		}

		this.images.put(name, image);
		return image;
	}

	public int getTexture(String name) {
		Integer id = (Integer)this.textures.get(name);
		if(id != null) {
			return id.intValue();
		}

		int texture = GL11.glGenTextures();
		this.uploadImage(this.getImage(name), texture);
		this.textures.put(name, Integer.valueOf(texture));
		return texture;
	}

	public void bindTexture(int texture) {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
	}

	private void uploadImage(BufferedImage image, int texture) {
		int width = image.getWidth();
		int height = image.getHeight();
		int[] pixels = new int[width * height];
		image.getRGB(0, 0, width, height, pixels, 0, width);
		ByteBuffer buffer = BufferUtils.createByteBuffer(width * height * 4);
		for(int index = 0; index < pixels.length; ++index) {
			int pixel = pixels[index];
			buffer.put((byte)(pixel >> 16 & 255));
			buffer.put((byte)(pixel >> 8 & 255));
			buffer.put((byte)(pixel & 255));
			buffer.put((byte)(pixel >>> 24));
		}

		buffer.flip();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
	}
}
