// Stands in for the base game's workbench block: wood.
package net.minecraft.world.block;

import net.minecraft.world.material.Material;

public class BlockWorkbench extends Block {
	public BlockWorkbench(int id) {
		super(id, 59, Material.wood);
	}
}
