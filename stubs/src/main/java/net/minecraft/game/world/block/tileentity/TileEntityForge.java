// Stands in for the base game's forge block entity.
package net.minecraft.game.world.block.tileentity;

import net.minecraft.tileentity.TileEntity;

public class TileEntityForge extends TileEntity {
}
