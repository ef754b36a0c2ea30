// Stands in for the base game's BlockWorkbench block of the finite registry.
package net.minecraft.game.level.block;

public class BlockWorkbench extends Block {
	public BlockWorkbench(int id) {
		super(id, 3, net.minecraft.game.lighting.material.Material.ground);
	}
}
