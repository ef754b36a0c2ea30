/*
 * Keeps a user's name per instance, and one list of block types shared by all instances, filled
 * once when the class is initialized and its size logged.
 */
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.block.Block;

public final class UserData {
	
	/**
	 * Raw, public and mutable list; its order is the order of the adds below, and nothing here
	 * rejects duplicates or stops other code from changing it.
	 */
	public static List blocks;

	static {
		// Runs once, on first use of the class, before any instance can exist.
		blocks = new ArrayList();
		blocks.add(Block.stone);
		blocks.add(Block.cobblestone);
		blocks.add(Block.bricks);
		blocks.add(Block.dirt);
		blocks.add(Block.woodPlanks);
		blocks.add(Block.wood);
		blocks.add(Block.leaves);
		blocks.add(Block.torch);
		blocks.add(Block.stoneSlab);
		blocks.add(Block.glass);
		blocks.add(Block.mossStone);
		blocks.add(Block.sapling);
		blocks.add(Block.yellowFlower);
		blocks.add(Block.rose);
		blocks.add(Block.brownMushroom);
		blocks.add(Block.redMushroom);
		blocks.add(Block.sand);
		blocks.add(Block.gravel);
		blocks.add(Block.sponge);
		blocks.add(Block.redCloth);
		blocks.add(Block.orangeCloth);
		blocks.add(Block.yellowCloth);
		blocks.add(Block.chartreuseCloth);
		blocks.add(Block.greenCloth);
		blocks.add(Block.springGreenCloth);
		blocks.add(Block.cyanCloth);
		blocks.add(Block.capriCloth);
		blocks.add(Block.ultramarineCloth);
		blocks.add(Block.violetCloth);
		blocks.add(Block.purpleCloth);
		blocks.add(Block.magentaCloth);
		blocks.add(Block.roseCloth);
		blocks.add(Block.darkGrayCloth);
		blocks.add(Block.grayCloth);
		blocks.add(Block.whiteCloth);
		blocks.add(Block.coalOre);
		blocks.add(Block.ironOre);
		blocks.add(Block.goldOre);
		blocks.add(Block.ironBlock);
		blocks.add(Block.goldBlock);
		blocks.add(Block.bookshelf);
		blocks.add(Block.tnt);
		blocks.add(Block.obsidian);
		blocks.add(Block.doorWood);
		// Reports the size right after filling, so with the entries above it prints 44.
		System.out.println("Loaded " + blocks.size() + " blocks");
	}
	public String name;

	// The second argument is accepted but not stored.
	public UserData(String name, String ignored) {
		this.name = name;
	}
}
