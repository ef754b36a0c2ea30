// Stands in for the base game's furnace block entity.
package net.minecraft.game.world.block.tileentity;

import net.minecraft.tileentity.TileEntity;

public class TileEntityFurnace extends TileEntity {
}
