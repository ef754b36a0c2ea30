// Stands in for the base game's BlockChest block of the finite registry.
package net.minecraft.game.level.block;

public class BlockChest extends Block {
	public BlockChest(int id) {
		super(id, 3, net.minecraft.game.lighting.material.Material.ground);
	}
}
