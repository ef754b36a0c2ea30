// Stands in for the base game's dirt block: plain ground.
package net.minecraft.world.block;

import net.minecraft.world.material.Material;

public class BlockDirt extends Block {
	public BlockDirt(int id, int tex) {
		super(id, tex, Material.ground);
	}
}
