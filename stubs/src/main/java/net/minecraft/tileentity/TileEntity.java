// Stands in for the base game's block entity base of the infinite world.
package net.minecraft.tileentity;

import com.nbt.tag.CompoundTag;

public class TileEntity {

	public void updateEntity() {
	}

	public void readFromNBT(CompoundTag tag) {
	}

	public void writeToNBT(CompoundTag tag) {
	}
}
