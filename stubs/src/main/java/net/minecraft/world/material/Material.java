// Stands in for the base game's block materials of the infinite world: what a block is made of.
package net.minecraft.world.material;

public class Material {
	public static final Material air = new Material(false);
	public static final Material grass = new Material(true);
	public static final Material ground = new Material(true);
	public static final Material wood = new Material(true);
	public static final Material rock = new Material(true);
	public static final Material iron = new Material(true);
	public static final Material metal = iron;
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

	protected Material(boolean solid) {
		this.solid = solid;
	}

	/** Solid materials stop movement and count for collision and suffocation. */
	public boolean isSolid() {
		return this.solid;
	}

	public boolean isLiquid() {
		return this == water || this == lava;
	}
}
