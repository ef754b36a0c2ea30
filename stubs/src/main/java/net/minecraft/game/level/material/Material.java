// Stands in for the base game's material names as the finite level's entities read them.
package net.minecraft.game.level.material;

public class Material extends net.minecraft.game.lighting.material.Material
{
	public static final net.minecraft.game.lighting.material.Material stone = rock;
	public static final net.minecraft.game.lighting.material.Material metal = iron;

	protected Material(boolean solid)
	{
		super(solid);
	}
}
