// Stands in for the base game's BlockFarmland block of the finite registry.
package net.minecraft.game.level.block;

public class BlockFarmland extends Block {
	public BlockFarmland(int id) {
		super(id, 3, net.minecraft.game.lighting.material.Material.ground);
	}
}
