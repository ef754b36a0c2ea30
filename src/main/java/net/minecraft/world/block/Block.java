/*
 * Defines the block registry and the base behaviour of every block type. Each Block built with an
 * id claims that slot in blocksList and writes its per-id properties into shared static tables,
 * which other code reads by id. Instances carry hardness, resistance, a box in block-local units,
 * a step sound and a material. The overridable hooks default to a plain, solid full cube. The
 * static initializer builds each built-in block through chained setters, then gives every
 * registered id below 256 a matching ItemBlock. Mining speed, item drops and ray picking all read
 * the same bounds and hardness fields.
 */
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.explosive.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.game.physics.AxisAlignedBB;
import net.minecraft.game.physics.MovingObjectPosition;
import net.minecraft.game.physics.Vec3;
import net.minecraft.player.InventoryPlayer;
import net.minecraft.player.Player;
import net.minecraft.world.World;
import net.minecraft.world.material.Material;

/**
 * Exactly one instance can exist per id, because the constructor rejects a slot that is already
 * taken; code elsewhere looks blocks up through blocksList[id].
 */
public class Block extends net.minecraft.item.ItemBase {
	/**
	 * Sizes every per-id table below, so ids must lie in 0..511. A larger or negative id makes the
	 * constructor's first array access throw ArrayIndexOutOfBoundsException.
	 */
	public static final int MAX_BLOCKS = 512;

	/**
	 * Filled only by the constructor; empty slots stay null, and the item loop in the static
	 * initializer skips those ids.
	 */
	public static final Block[] blocksList = new Block[MAX_BLOCKS];

	/**
	 * Written only through setUseNeighborBrightness; every entry starts false.
	 */
	public static final boolean[] useNeighborBrightness = new boolean[MAX_BLOCKS];
	public static final boolean[] isNormalCube = new boolean[MAX_BLOCKS];
	/**
	 * The constructor sets 255 for normal cubes and 0 otherwise. setLightOpacity can override that
	 * afterwards, for example 3 for the two water blocks and 1 for leaves.
	 */
	public static final int[] lightOpacity = new int[MAX_BLOCKS];

	/**
	 * Captures isOpaqueCube() at construction time, so later changes to what that method returns
	 * do not reach this table.
	 */
	private static boolean[] opaqueCubeFlags = new boolean[MAX_BLOCKS];
	public static final boolean[] needsRandomTick = new boolean[MAX_BLOCKS];

	/**
	 * Holds 0..15 as converted by setLightValue; ids that never call it stay 0.
	 */
	public static final int[] lightValue = new int[MAX_BLOCKS];

	public static final Block stone;
	public static final BlockGrass grass;
	public static final Block dirt;
	public static final Block cobblestone;
	public static final Block woodPlanks;
	public static final Block sapling;
	public static final Block bedrock;
	public static final Block waterFlowing;
	public static final Block waterStill;
	public static final Block lavaFlowing;
	public static final Block lavaStill;
	public static final Block sand;
	public static final Block gravel;
	public static final Block goldOre;
	public static final Block ironOre;
	public static final Block coalOre;
	public static final Block wood;
	public static final Block leaves;
	public static final Block sponge;
	public static final Block glass;
	public static final Block redCloth;
	public static final Block orangeCloth;
	public static final Block yellowCloth;
	public static final Block chartreuseCloth;
	public static final Block greenCloth;
	public static final Block springGreenCloth;
	public static final Block cyanCloth;
	public static final Block capriCloth;
	public static final Block ultramarineCloth;
	public static final Block violetCloth;
	public static final Block purpleCloth;
	public static final Block magentaCloth;
	public static final Block roseCloth;
	public static final Block darkGrayCloth;
	public static final Block grayCloth;
	public static final Block whiteCloth;
	public static final BlockFlower yellowFlower;
	public static final BlockFlower rose;
	public static final BlockFlower brownMushroom;
	public static final BlockFlower redMushroom;
	public static final Block goldBlock;
	public static final Block ironBlock;
	public static final Block doubleStoneSlab;
	public static final Block stoneSlab;
	public static final Block bricks;
	public static final Block tnt;
	public static final Block bookshelf;
	public static final Block mossStone;
	public static final Block obsidian;
	public static final Block torch;
	public static final BlockFire fire;
	public static final Block redstoneWire;
	public static final Block chest;
	public static final Block diamondOre;
	public static final Block diamondBlock;
	public static final Block workbench;
	public static final Block seeds;
	public static final Block farmland;
	public static final Block furnaceIdle;
	public static final Block furnaceBurning;
	public static final Block doorWood;
	public static final Block oreCopper;
	public static final Block oreTin;
	public static final Block blockCopper;
	public static final Block blockTin;
	public static final Block forgeActive;
	public static final Block forgeInactive;
	public static final Block blockBronze;
	public static final Block chestFake;
	/**
	 * Comes from the second constructor's blockfaceindex argument and is what getTextureForSide
	 * returns unless a subclass overrides that chain.
	 */
	public int textureIndex;
	public final int blockId;
	/**
	 * A negative value marks the block as unmineable: getPlayerRelativeBlockHardness returns 0 for
	 * it.
	 */
	private float hardness;
	/**
	 * Stored in a scaled form, three times the setResistance argument or five times the hardness,
	 * and divided by 5 when read through getExplosionResistance.
	 */
	private float resistance;
	/**
	 * These six fields give the box in block-local units, 0..1 on each axis by default. Collision,
	 * selection and ray tracing offset them by the block's integer position.
	 */
	public double minX;
	public double minY;
	public double minZ;
	public double maxX;
	public double maxY;
	public double maxZ;
	/**
	 * Java runs static initializers in textual order, so these sound fields must stay above the
	 * static block. Otherwise the blocks there would be assigned null sounds.
	 */
	private static StepSound stoneSound = new StepSound("stone", 1.0F, 1.0F);
	private static StepSound woodSound = new StepSound("wood", 1.0F, 1.0F);
	private static StepSound gravelSound = new StepSound("gravel", 1.0F, 1.0F);
	private static StepSound grassSound = new StepSound("grass", 1.0F, 1.0F);
	private static StepSound stoneSoundDefault = new StepSound("stone", 1.0F, 1.0F);
	private static StepSound stoneSoundHigh = new StepSound("stone", 1.0F, 1.5F);
	private static StepSound glassSound = new StepSoundGlass("stone", 1.0F, 1.0F);
	private static StepSound clothSound = new StepSound("cloth", 1.0F, 1.0F);
	private static StepSound sandSound = new StepSoundSand("sand", 1.0F, 1.0F);
	/**
	 * Starts as stoneSound; blocks that never reassign it, such as the copper, tin and bronze
	 * blocks, keep it.
	 */
	public StepSound stepSound;
	public float slipperiness;
	public final Material material;

	/**
	 * Registers the new block. It throws before touching any table if the id is taken, then
	 * records the material and claims the slot. It also resets the bounds to a full cube and fills
	 * the per-id tables from isNormalCube and isOpaqueCube. Those calls dispatch to subclass
	 * overrides while the subclass constructor has not yet run, so an override must not depend on
	 * subclass fields.
	 */
	protected Block(int id, Material material) {
		this.displayString = "Unfilled";
		this.stepSound = stoneSound;
		this.slipperiness = 1.0F;
		if (blocksList[id] != null) {
			// The message concatenates this, so toString runs on a partly built object.
			throw new IllegalArgumentException("Slot " + id + " is already occupied by " + blocksList[id] + " when adding " + this);
		} else {
			this.material = material;
			blocksList[id] = this;
			this.blockId = id;
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
			isNormalCube[id] = this.isNormalCube();
			lightOpacity[id] = this.isNormalCube() ? 255 : 0;
			opaqueCubeFlags[id] = this.isOpaqueCube();
			needsRandomTick[id] = false;
			allTitles[id] = this;
		}
	}

	/**
	 * Same registration as the two-argument constructor, and also stores blockfaceindex as
	 * textureIndex.
	 */
	protected Block(int id, int blockfaceindex, Material material) {
		this(id, material);
		this.textureIndex = blockfaceindex;
		allTitles[id] = this;
	}

	/**
	 * Returns this so that it can be chained after setHardness in the static initializer. It
	 * overrides the 255/0 default chosen in the constructor.
	 */
	protected final Block setLightOpacity(int opacity) {
		lightOpacity[this.blockId] = opacity;
		return this;
	}

	/**
	 * Scales 0..1 to 0..15 and truncates. For example 0.9375 gives 14.0625 and stores 14, 0.875
	 * stores 13, and 0.125 stores 1.
	 */
	private Block setLightValue(float value) {
		lightValue[this.blockId] = (int)(15.0F * value);
		return this;
	}

	/**
	 * Overwrites any resistance that setHardness set. Stone's chain setHardness(1.5) gives 7.5,
	 * then setResistance(10) gives 30, and getExplosionResistance reports 6. If the calls were
	 * reversed, setHardness would raise the value only when 5 times the hardness exceeds it.
	 */
	protected final Block setResistance(float value) {
		this.resistance = value * 3.0F;
		return this;
	}

	public boolean isOpaqueCube() {
		return true;
	}

	public int getRenderType() {
		return 0;
	}

	/**
	 * Lifts resistance to at least five times the hardness but never lowers it. Bedrock's hardness
	 * of -1 leaves resistance at 0 until setResistance(6000000) makes it 18000000.
	 */
	protected final Block setHardness(float value) {
		this.hardness = value;
		if (this.resistance < value * 5.0F) {
			this.resistance = value * 5.0F;
		}

		return this;
	}

	protected final void setUseNeighborBrightness(boolean flag) {
		useNeighborBrightness[this.blockId] = flag;
	}

	protected final void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
		this.minX = (double)minX;
		this.minY = (double)minY;
		this.minZ = (double)minZ;
		this.maxX = (double)maxX;
		this.maxY = (double)maxY;
		this.maxZ = (double)maxZ;
	}

	/**
	 * Delegates to the world's sky-block light for this position; subclasses may override it.
	 */
	public float getBlockBrightness(World world, int x, int y, int z) {
		return world.getLightBrightnessForSkyBlocks(x, y, z);
	}

	/**
	 * The side is drawn only when the block at the given coordinates is not opaque according to
	 * the world.
	 */
	public boolean shouldSideBeRendered(World world, int x, int y, int z, int side) {
		return !world.isBlockOpaque(x, y, z);
	}

	/**
	 * Reads the stored metadata and passes it down a three-step chain: getTextureForSideAndMetadata,
	 * then getTextureForSide, then the textureIndex field. A subclass can override any step, and by
	 * default the metadata argument is ignored.
	 */
	public int getTextureAt(World world, int x, int y, int z, int side) {
		return this.getTextureForSideAndMetadata(side, world.getBlockMetadata(x, y, z));
	}

	public int getTextureForSideAndMetadata(int side, int metadata) {
		return this.getTextureForSide(side);
	}

	public int getTextureForSide(int side) {
		return this.textureIndex;
	}

	/**
	 * The default drops the block's own id. dropBlockAsItemWithChance spawns nothing when an
	 * override returns 0 or less.
	 */
	public int getItemDropped(int metadata, Random random) {
		return this.blockId;
	}

	public int quantityDropped(Random random) {
		return 1;
	}

	/**
	 * Final, so every subclass collides with exactly its bounds fields. For a block at (3, 64, -2)
	 * with full bounds, the box runs from (3, 64, -2) to (4, 65, -1).
	 */
	public final AxisAlignedBB getCollisionBox(int x, int y, int z) {
		return new AxisAlignedBB((double)x + this.minX, (double)y + this.minY, (double)z + this.minZ, (double)x + this.maxX, (double)y + this.maxY, (double)z + this.maxZ);
	}

	/**
	 * Same box as getCollisionBox, but overridable, so the highlighted shape can differ from the
	 * solid one.
	 */
	public AxisAlignedBB getSelectedBox(int x, int y, int z) {
		return new AxisAlignedBB((double)x + this.minX, (double)y + this.minY, (double)z + this.minZ, (double)x + this.maxX, (double)y + this.maxY, (double)z + this.maxZ);
	}

	public boolean isNormalCube() {
		return true;
	}

	public boolean isCollidable() {
		return true;
	}

	public void onTick(World world, int x, int y, int z, Random random) {
	}

	public void randomDisplayTick(World world, int x, int y, int z, Random random) {
	}

	public void onBlockPlacedBy(World world, int x, int y, int z, int side) {
	}

	public void onNeighborBlockChange(World world, int x, int y, int z, int neighborId) {
	}

	/**
	 * Default tick rate of 5; subclasses may override it.
	 */
	public int getTickRate() {
		return 5;
	}

	public void onBlockAdded(World world, int x, int y, int z) {
	}

	public void onBlockRemoved(World world, int x, int y, int z) {
	}

	/**
	 * Returns 0 for a negative hardness. If the player cannot harvest the block, the result is 1 /
	 * hardness / 100. Otherwise the held item's strength against this block, or 1 with an empty
	 * hand, is divided by hardness and by 30. A hardness of 0 gives positive infinity under float
	 * division.
	 */
	public final float getPlayerRelativeBlockHardness(Player player) {
		if (this.hardness < 0.0F) {
			return 0.0F;
		} else if (!player.canHarvestBlock(this)) {
			// Example: stone at hardness 1.5 gives 1 / 1.5 / 100 ≈ 0.0067.
			return 1.0F / this.hardness / 100.0F;
		} else {
			InventoryPlayer inventory = player.inventory;
			// Stays 1 when the selected hotbar slot is empty.
			float strength = 1.0F;
			if (inventory.mainInventory[inventory.currentItem] != null) {
				strength *= inventory.mainInventory[inventory.currentItem].getItem().getStrVsBlock(this);
			}

			// digging is slower in water and while not standing on the ground
			float modifiedStrength = strength;
			// The water and airborne penalties stack. In water and off the ground the strength is
			// divided by 25 in total.
			if (player.isInWater()) {
				modifiedStrength = strength / 5.0F;
			}

			if (!player.onGround) {
				modifiedStrength /= 5.0F;
			}

			// Example: a bare hand on dry ground against dirt at hardness 0.5 gives 1 / 0.5 / 30 ≈
			// 0.067.
			return modifiedStrength / this.hardness / 30.0F;
		}
	}

	/**
	 * Always passes chance 1.0; it behaves the same as harvestBlock.
	 */
	public final void dropBlockAsItem(World world, int x, int y, int z, int metadata) {
		this.dropBlockAsItemWithChance(world, x, y, z, metadata, 1.0F);
	}

	public final void harvestBlock(World world, int x, int y, int z, int metadata) {
		this.dropBlockAsItemWithChance(world, x, y, z, metadata, 1.0F);
	}

	/**
	 * Rolls each of the quantityDropped items separately, with nextFloat() <= chance. Because
	 * nextFloat is below 1, a chance of 1.0 always passes and a chance of 0 almost never does.
	 * Each surviving item spawns at a random point inside the block.
	 */
	public final void dropBlockAsItemWithChance(World world, int x, int y, int z, int metadata, float chance) {
		int count = this.quantityDropped(world.rand);

		for(int i = 0; i < count; ++i) {
			if (world.rand.nextFloat() <= chance) {
				int itemId;
				// getItemDropped is called once per item, so a random drop can differ between
				// items in the same call.
				if ((itemId = this.getItemDropped(metadata, world.rand)) > 0) {
					// nextFloat * 0.7 + 0.15 keeps each offset within 0.15..0.85, so the item
					// starts inside the block's cell.
					double offsetX = (double)(world.rand.nextFloat() * 0.7F) + 0.15000000596046448;
					double offsetY = (double)(world.rand.nextFloat() * 0.7F) + 0.15000000596046448;
					double offsetZ = (double)(world.rand.nextFloat() * 0.7F) + 0.15000000596046448;
					// The stack is built from the item id alone; the metadata argument reaches
					// only getItemDropped.
					EntityItem entityItem = new EntityItem(world, (double)x + offsetX, (double)y + offsetY, (double)z + offsetZ, new ItemStack(itemId));
					// Sets the item's pickup delay to 10.
					entityItem.pickupDelay = 10;
					world.spawnEntity(entityItem);
				}
			}
		}

	}

	/**
	 * Undoes the factor of five used by setHardness. For example, a resistance of 30 reports 6.
	 */
	public final float getExplosionResistance() {
		return this.resistance / 5.0F;
	}

	/**
	 * Works in block-local space. It moves both ends of the segment by the block position,
	 * intersects the segment with the six face planes, and drops points outside the face's other
	 * two ranges. It keeps the candidate nearest to start and maps it to a side code, then moves
	 * the hit back to world space. It returns null when no face is crossed.
	 */
	public MovingObjectPosition rayTrace(World world, int x, int y, int z, Vec3 start, Vec3 end) {
		// Moving both ends by the block position lets every plane test use the 0..1 bounds fields
		// directly.
		start = start.addVector((double)(-x), (double)(-y), (double)(-z));
		end = end.addVector((double)(-x), (double)(-y), (double)(-z));
		Vec3 hitMinX = start.getIntermediateWithXValue(end, this.minX);
		Vec3 hitMaxX = start.getIntermediateWithXValue(end, this.maxX);
		Vec3 hitMinY = start.getIntermediateWithYValue(end, this.minY);
		Vec3 hitMaxY = start.getIntermediateWithYValue(end, this.maxY);
		Vec3 hitMinZ = start.getIntermediateWithZValue(end, this.minZ);
		Vec3 hitMaxZ = start.getIntermediateWithZValue(end, this.maxZ);
		// The bounds helpers treat a null intersection point as outside, so planes the segment
		// never reaches fall out here as well.
		if (!this.isVecInsideYZBounds(hitMinX)) {
			hitMinX = null;
		}

		if (!this.isVecInsideYZBounds(hitMaxX)) {
			hitMaxX = null;
		}

		if (!this.isVecInsideXZBounds(hitMinY)) {
			hitMinY = null;
		}

		if (!this.isVecInsideXZBounds(hitMaxY)) {
			hitMaxY = null;
		}

		if (!this.isVecInsideXYBounds(hitMinZ)) {
			hitMinZ = null;
		}

		if (!this.isVecInsideXYBounds(hitMaxZ)) {
			hitMaxZ = null;
		}

		// Faces are compared in the order minX, maxX, minY, maxY, minZ, maxZ. Because the test is
		// strictly less-than, an equal distance keeps the earlier face.
		Vec3 closest = null;
		if (hitMinX != null) {
			closest = hitMinX;
		}

		if (hitMaxX != null && (closest == null || start.distanceTo(hitMaxX) < start.distanceTo(closest))) {
			closest = hitMaxX;
		}

		if (hitMinY != null && (closest == null || start.distanceTo(hitMinY) < start.distanceTo(closest))) {
			closest = hitMinY;
		}

		if (hitMaxY != null && (closest == null || start.distanceTo(hitMaxY) < start.distanceTo(closest))) {
			closest = hitMaxY;
		}

		if (hitMinZ != null && (closest == null || start.distanceTo(hitMinZ) < start.distanceTo(closest))) {
			closest = hitMinZ;
		}

		if (hitMaxZ != null && (closest == null || start.distanceTo(hitMaxZ) < start.distanceTo(closest))) {
			closest = hitMaxZ;
		}

		if (closest == null) {
			return null;
		} else {
			// Side codes: minY 0, maxY 1, minZ 2, maxZ 3, minX 4, maxX 5.
			byte side = -1;
			if (closest == hitMinX) {
				side = 4;
			}

			if (closest == hitMaxX) {
				side = 5;
			}

			if (closest == hitMinY) {
				side = 0;
			}

			if (closest == hitMaxY) {
				side = 1;
			}

			if (closest == hitMinZ) {
				side = 2;
			}

			if (closest == hitMaxZ) {
				side = 3;
			}

			// Adds the block position back so the hit point is returned in world coordinates.
			return new MovingObjectPosition(x, y, z, side, closest.addVector((double)x, (double)y, (double)z));
		}
	}

	/**
	 * Inclusive range check on the two axes that a hit on an X plane must also satisfy.
	 */
	private boolean isVecInsideYZBounds(Vec3 vec) {
		if (vec == null) {
			return false;
		} else {
			return vec.yCoord >= this.minY && vec.yCoord <= this.maxY && vec.zCoord >= this.minZ && vec.zCoord <= this.maxZ;
		}
	}

	private boolean isVecInsideXZBounds(Vec3 vec) {
		if (vec == null) {
			return false;
		} else {
			return vec.xCoord >= this.minX && vec.xCoord <= this.maxX && vec.zCoord >= this.minZ && vec.zCoord <= this.maxZ;
		}
	}

	private boolean isVecInsideXYBounds(Vec3 vec) {
		if (vec == null) {
			return false;
		} else {
			return vec.xCoord >= this.minX && vec.xCoord <= this.maxX && vec.yCoord >= this.minY && vec.yCoord <= this.maxY;
		}
	}

	public void onBlockClicked(World world, int x, int y, int z) {
	}

	public int getRenderBlockPass() {
		return 0;
	}

	public boolean canPlaceBlockAt(World world, int x, int y, int z) {
		return true;
	}

	/**
	 * Returns false by default; subclasses may override it.
	 */
	public boolean canCollideWith(World world, int x, int y, int z, Player player) {
		return false;
	}

	public void onBlockDestroyedByPlayer(World world, int x, int y, int z) {
	}

	public void onBlockDestroyedByExplosion(World world, int x, int y, int z, int metadata) {
	}

	static {
		// Registration order only matters where one entry reads another. Each id must be unique,
		// or the constructor throws and class initialization fails.
		stone = new BlockStone(1, 1).setHardness(1.5F).setResistance(10.0F);
		stone.stepSound = stoneSoundDefault;
		stone.displayString = "Stone";
		grass = (BlockGrass)(new BlockGrass(2)).setHardness(0.6F);
		grass.stepSound = grassSound;
		grass.displayString = "Grass";
		dirt = (new BlockDirt(3, 2)).setHardness(0.5F);
		dirt.stepSound = gravelSound;
		dirt.displayString = "Dirt";
		cobblestone = (new Block(4, 16, Material.rock)).setHardness(2.0F).setResistance(10.0F);
		cobblestone.stepSound = stoneSoundDefault;
		cobblestone.displayString = "Cobblestone";
		woodPlanks = (new Block(5, 4, Material.wood)).setHardness(2.0F).setResistance(5.0F);
		woodPlanks.stepSound = woodSound;
		woodPlanks.displayString = "Wooden Planks";
		sapling = (new BlockSapling(6, 15)).setHardness(0.0F);
		sapling.stepSound = grassSound;
		sapling.displayString = "Sapling";
		// A negative hardness makes bedrock unmineable, and setResistance then gives it a stored
		// resistance of 18000000.
		bedrock = (new Block(7, 17, Material.rock)).setHardness(-1.0F).setResistance(6000000.0F);
		bedrock.stepSound = stoneSoundDefault;
		bedrock.displayString = "Bedrock";
		// An opacity of 3 overrides the constructor's opacity choice for both water blocks.
		waterFlowing = (new BlockFlowing(8, Material.water)).setHardness(100.0F).setLightOpacity(3);
		waterStill = (new BlockStationary(9, Material.water)).setHardness(100.0F).setLightOpacity(3);
		// Unlike still lava, flowing lava has hardness 0. Both emit full light 15 and block light
		// fully at 255.
		lavaFlowing = (new BlockFlowing(10, Material.lava)).setHardness(0.0F).setLightValue(1.0F).setLightOpacity(255);
		lavaStill = (new BlockStationary(11, Material.lava)).setHardness(100.0F).setLightValue(1.0F).setLightOpacity(255);
		sand = (new BlockSand(12, 18)).setHardness(0.5F);
		sand.stepSound = sandSound;
		sand.displayString = "Sand";
		gravel = (new BlockGravel(13, 19)).setHardness(0.6F);
		gravel.stepSound = gravelSound;
		gravel.displayString = "Gravel";
		goldOre = (new BlockOre(14, 32)).setHardness(3.0F).setResistance(5.0F);
		goldOre.stepSound = stoneSoundDefault;
		goldOre.displayString = "Gold Ore";
		ironOre = (new BlockOre(15, 33)).setHardness(3.0F).setResistance(5.0F);
		ironOre.stepSound = stoneSoundDefault;
		ironOre.displayString = "Iron Ore";
		oreCopper = (new BlockOre(65, 96)).setHardness(1.0F).setResistance(4.0F);
		oreCopper.stepSound = stoneSoundDefault;
		oreCopper.displayString = "Copper Ore";
		oreTin = (new BlockOre(66, 112)).setHardness(1.0F).setResistance(4.0F);
		oreTin.stepSound = stoneSoundDefault;
		oreTin.displayString = "Tin Ore";
		blockCopper = (new Block(67, 82, Material.metal)).setHardness(2.0F).setResistance(10.0F);
		blockCopper.displayString = "Copper Block";
		blockTin = (new Block(68, 98, Material.metal)).setHardness(2.0F).setResistance(10.0F);
		blockTin.displayString = "Tin Block";
		coalOre = (new BlockOre(16, 34)).setHardness(3.0F).setResistance(5.0F);
		coalOre.stepSound = stoneSoundDefault;
		coalOre.displayString = "Coal Ore";
		wood = (new BlockLog(17)).setHardness(2.0F);
		wood.stepSound = woodSound;
		wood.displayString = "Wood";
		leaves = (new BlockLeaves(18, 52)).setHardness(0.2F).setLightOpacity(1);
		leaves.stepSound = grassSound;
		leaves.displayString = "Leaves";
		sponge = (new BlockSponge(19)).setHardness(0.6F);
		sponge.stepSound = grassSound;
		sponge.displayString = "Sponge";
		glass = (new BlockGlass(20, 49, Material.glass, false)).setHardness(0.3F);
		glass.stepSound = glassSound;
		glass.displayString = "Glass";
		redCloth = (new Block(21, 64, Material.cloth)).setHardness(0.8F);
		redCloth.stepSound = clothSound;
		redCloth.displayString = "Red Cloth";
		orangeCloth = (new Block(22, 65, Material.cloth)).setHardness(0.8F);
		orangeCloth.stepSound = clothSound;
		orangeCloth.displayString = "Orange Cloth";
		yellowCloth = (new Block(23, 66, Material.cloth)).setHardness(0.8F);
		yellowCloth.stepSound = clothSound;
		yellowCloth.displayString = "Yellow Cloth";
		chartreuseCloth = (new Block(24, 67, Material.cloth)).setHardness(0.8F);
		chartreuseCloth.stepSound = clothSound;
		chartreuseCloth.displayString = "Chartreuse Cloth";
		greenCloth = (new Block(25, 68, Material.cloth)).setHardness(0.8F);
		greenCloth.stepSound = clothSound;
		greenCloth.displayString = "Green Cloth";
		springGreenCloth = (new Block(26, 69, Material.cloth)).setHardness(0.8F);
		springGreenCloth.stepSound = clothSound;
		springGreenCloth.displayString = "Spring Green Cloth";
		cyanCloth = (new Block(27, 70, Material.cloth)).setHardness(0.8F);
		cyanCloth.stepSound = clothSound;
		cyanCloth.displayString = "Cyan Cloth";
		capriCloth = (new Block(28, 71, Material.cloth)).setHardness(0.8F);
		capriCloth.stepSound = clothSound;
		capriCloth.displayString = "Capri Cloth";
		ultramarineCloth = (new Block(29, 72, Material.cloth)).setHardness(0.8F);
		ultramarineCloth.stepSound = clothSound;
		ultramarineCloth.displayString = "Ultramarine Cloth";
		violetCloth = (new Block(30, 73, Material.cloth)).setHardness(0.8F);
		violetCloth.stepSound = clothSound;
		violetCloth.displayString = "Violet Cloth";
		purpleCloth = (new Block(31, 74, Material.cloth)).setHardness(0.8F);
		purpleCloth.stepSound = clothSound;
		purpleCloth.displayString = "Purple Cloth";
		magentaCloth = (new Block(32, 75, Material.cloth)).setHardness(0.8F);
		magentaCloth.stepSound = clothSound;
		magentaCloth.displayString = "Magenta Cloth";
		roseCloth = (new Block(33, 76, Material.cloth)).setHardness(0.8F);
		roseCloth.stepSound = clothSound;
		roseCloth.displayString = "Rose Cloth";
		darkGrayCloth = (new Block(34, 77, Material.cloth)).setHardness(0.8F);
		darkGrayCloth.stepSound = clothSound;
		darkGrayCloth.displayString = "Dark Gray Cloth";
		grayCloth = (new Block(35, 78, Material.cloth)).setHardness(0.8F);
		grayCloth.stepSound = clothSound;
		grayCloth.displayString = "Gray Cloth";
		whiteCloth = (new Block(36, 79, Material.cloth)).setHardness(0.8F);
		whiteCloth.stepSound = clothSound;
		whiteCloth.displayString = "White Cloth";
		yellowFlower = (BlockFlower)(new BlockFlower(37, 13)).setHardness(0.0F);
		yellowFlower.stepSound = grassSound;
		yellowFlower.displayString = "Yellow Flower";
		rose = (BlockFlower)(new BlockFlower(38, 12)).setHardness(0.0F);
		rose.stepSound = grassSound;
		rose.displayString = "Rose";
		// setLightValue(0.125) stores light 1. The result is cast to BlockFlower, so BlockMushroom
		// must be a BlockFlower subtype.
		brownMushroom = (BlockFlower)((new BlockMushroom(39, 29)).setHardness(0.0F).setLightValue(0.125F));
		brownMushroom.stepSound = grassSound;
		brownMushroom.displayString = "Brown Mushroom";
		redMushroom = (BlockFlower)((new BlockMushroom(40, 28)).setHardness(0.0F));
		redMushroom.stepSound = grassSound;
		redMushroom.displayString = "Red Mushroom";
		goldBlock = (new BlockOreStorage(41, 39)).setHardness(3.0F).setResistance(10.0F);
		goldBlock.stepSound = stoneSoundHigh;
		goldBlock.displayString = "Gold Block";
		ironBlock = (new BlockOreStorage(42, 38)).setHardness(5.0F).setResistance(10.0F);
		ironBlock.stepSound = stoneSoundHigh;
		ironBlock.displayString = "Iron Block";
		doubleStoneSlab = (new BlockSlab(43, true)).setHardness(2.0F).setResistance(10.0F);
		doubleStoneSlab.stepSound = stoneSoundDefault;
		doubleStoneSlab.displayString = "Double Stone Slab";
		stoneSlab = (new BlockSlab(44, false)).setHardness(2.0F).setResistance(10.0F);
		stoneSlab.stepSound = stoneSoundDefault;
		stoneSlab.displayString = "Stone Slab";
		bricks = (new Block(45, 7, Material.rock)).setHardness(2.0F).setResistance(10.0F);
		bricks.stepSound = stoneSoundDefault;
		bricks.displayString = "Bricks";
		tnt = (new BlockTNT(46, 8)).setHardness(0.0F);
		tnt.stepSound = grassSound;
		tnt.displayString = "TNT";
		bookshelf = (new BlockBookshelf(47, 35)).setHardness(1.5F);
		bookshelf.stepSound = woodSound;
		bookshelf.displayString = "Bookshelf";
		mossStone = (new Block(48, 36, Material.rock)).setHardness(2.0F).setResistance(10.0F);
		mossStone.stepSound = stoneSoundDefault;
		mossStone.displayString = "Moss Stone";
		obsidian = (new BlockStone(49, 37)).setHardness(10.0F).setResistance(10.0F);
		obsidian.stepSound = stoneSoundDefault;
		obsidian.displayString = "Obsidian";
		// A light value of 0.9375 truncates to 14.
		torch = (new BlockTorch(50, 80)).setHardness(0.0F).setLightValue(0.9375F);
		torch.stepSound = woodSound;
		torch.displayString = "Torch";
		fire = (BlockFire)((new BlockFire(51, 31)).setHardness(0.0F).setLightValue(1.0F));
		fire.stepSound = woodSound;
		fire.displayString = "Fire";
		(new BlockLiquidSource(52, waterFlowing.blockId)).setHardness(0.0F).stepSound = woodSound;
		(new BlockLiquidSource(53, lavaFlowing.blockId)).setHardness(0.0F).stepSound = woodSound;
		// Chest, like workbench, seeds and farmland, uses the constructor form without a
		// blockfaceindex, so its textureIndex is whatever that subclass sets, or 0.
		chest = (new BlockChest(54)).setHardness(2.5F);
		chest.stepSound = woodSound;
		chest.displayString = "Chest";
		// No displayString is set here, so it keeps the constructor's "Unfilled".
		redstoneWire = (new BlockRedstoneWire(55, 62)).setHardness(0.5F);
		redstoneWire.stepSound = stoneSoundHigh;
		diamondOre = (new BlockOre(56, 50)).setHardness(3.0F).setResistance(5.0F);
		diamondOre.stepSound = stoneSoundDefault;
		diamondOre.displayString = "Diamond Ore";
		diamondBlock = (new BlockOreStorage(57, 40)).setHardness(5.0F).setResistance(10.0F);
		diamondBlock.stepSound = stoneSoundHigh;
		diamondBlock.displayString = "Diamond Block";
		workbench = (new BlockWorkbench(58)).setHardness(0.5F);
		workbench.stepSound = woodSound;
		workbench.displayString = "Workbench";
		seeds = (new BlockCrops(59, 88)).setHardness(0.0F);
		seeds.stepSound = grassSound;
		seeds.displayString = "Seeds";
		farmland = (new BlockFarmland(60)).setHardness(0.6F);
		farmland.stepSound = gravelSound;
		farmland.displayString = "Farmland";
		furnaceIdle = (new BlockFurnace(61, false)).setHardness(1.0F);
		furnaceIdle.stepSound = stoneSoundDefault;
		furnaceIdle.displayString = "Furnace";
		// The burning furnace has a higher hardness (3.5) than the idle one and a light value of
		// 13.
		furnaceBurning = (new BlockFurnace(62, true)).setHardness(3.5F).setLightValue(0.875F);
		furnaceBurning.stepSound = stoneSoundDefault;
		furnaceBurning.displayString = "Furnace";
		doorWood = (new BlockDoor(64)).setHardness(0.4F);
		doorWood.stepSound = stoneSoundDefault;
		doorWood.displayString = "Door";
		forgeInactive = (new BlockForge(69, false)).setHardness(6.0F);
		forgeInactive.stepSound = stoneSoundHigh;
		forgeInactive.displayString = "Forge";
		// Both forge states have hardness 6; only the active one emits light, at level 13.
		forgeActive = (new BlockForge(70, true)).setHardness(6.0F).setLightValue(0.875F);
		forgeActive.stepSound = stoneSoundHigh;
		forgeActive.displayString = "Forge";
		blockBronze = (new Block(71, 84, Material.metal)).setHardness(5.0F).setResistance(10.0F);
		blockBronze.displayString = "Bronze Block";
		chestFake = (new BlockTrapChest(72)).setHardness(2.5F);
		chestFake.stepSound = woodSound;
		chestFake.displayString = "Trap Chest";

		// every registered block id below 256 also gets a matching item
		for(int id = 0; id < 256; ++id) {
			// Ids 256..511 get no item even when a block is registered there.
			if (blocksList[id] != null) {
				// The item goes into the slot with the same id as the block, and its constructor
				// receives id minus 256. For example, stone at id 1 passes -255.
				Item.itemsList[id] = new ItemBlock(id - 256);
				allTitles[id] = blocksList[id];
			}
		}

	}
}
