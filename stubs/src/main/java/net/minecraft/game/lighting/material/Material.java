// Stands in for the base game's block material of the finite level's registry.
package net.minecraft.game.lighting.material;

public class Material
{
	public static final Material air = new Material(false);
	public static final Material ground = new Material(true);
	public static final Material wood = new Material(true);
	public static final Material rock = new Material(true);
	public static final Material iron = new Material(true);
	public static final Material water = new Material(false);
	public static final Material lava = new Material(false);
	public static final Material leaves = new Material(true);
	public static final Material plants = new Material(false);
	public static final Material sponge = new Material(true);
	public static final Material cloth = new Material(true);
	public static final Material fire = new Material(false);
	public static final Material sand = new Material(true);
	public static final Material circuits = new Material(false);
	public static final Material glass = new Material(true);
	public static final Material tnt = new Material(true);

	private final boolean solid;

	protected Material(boolean solid)
	{
		this.solid = solid;
	}

	public boolean isSolid()
	{
		return solid;
	}

	public boolean isLiquid()
	{
		return this == water || this == lava;
	}
}
