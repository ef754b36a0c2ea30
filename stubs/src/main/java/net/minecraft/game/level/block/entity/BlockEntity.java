// Stands in for the base game's block entity of the finite level: data kept at one block position.
package net.minecraft.game.level.block.entity;

public class BlockEntity
{
	public int x;
	public int y;
	public int z;
}
