// Stands in for the base game's item form of a block: item index id - 256 stands for block id.
package net.minecraft.item;

public class ItemBlock extends Item {

	public ItemBlock(int id) {
		super(id);
	}
}
