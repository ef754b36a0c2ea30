// Stands in for the base game's chest block: a wooden container.
package net.minecraft.world.block;

import net.minecraft.world.material.Material;

public class BlockChest extends Block {
	public BlockChest(int id) {
		super(id, 27, Material.wood);
	}
}
