// Stands in for the base game's read-only view of a world's blocks.
package net.minecraft.world;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.material.Material;

public interface BlockAccess {

	int getBlockId(int x, int y, int z);

	int getBlockMetadata(int x, int y, int z);

	Material getBlockMaterial(int x, int y, int z);

	boolean isBlockNormalCube(int x, int y, int z);

	float getLightBrightness(int x, int y, int z);

	TileEntity getTileEntity(int x, int y, int z);
}
