// Stands in for the base game's BlockFurnace block of the finite registry.
package net.minecraft.game.level.block;

public class BlockFurnace extends Block {
	public BlockFurnace(int id, boolean burning) {
		super(id, 44, net.minecraft.game.lighting.material.Material.rock);
	}
}
