// Stands in for the base game's log block: wood.
package net.minecraft.world.block;

import net.minecraft.world.material.Material;

public class BlockLog extends Block {
	public BlockLog(int id) {
		super(id, 20, Material.wood);
	}
}
