/*
 * Defines the block registry and the default behaviour shared by every block id. During class
 * initialization each block is built in textual order. Its constructor claims a slot in blocksList
 * and fills the parallel per-id arrays, and the chained setters then adjust hardness, resistance,
 * light and step sound. Instances answer world queries through Level, covering brightness,
 * face culling, drops and ticks, while subclasses override the empty hooks. Mining speed, item
 * drops and ray picking are computed from hardness and the min/max bounds. The static block
 * registers the remaining blocks last and then creates an ItemBlock for every occupied slot.
 */
package net.minecraft.game.level.block;

import java.util.Random;
import net.minecraft.game.entity.item.ItemEntity;
import net.minecraft.game.entity.player.Player;
import net.minecraft.game.entity.player.PlayerInventory;
import net.minecraft.game.item.Item;
import net.minecraft.game.item.ItemBlock;
import net.minecraft.game.item.ItemStack;
import net.minecraft.game.level.Level;
import net.minecraft.game.physics.AxisAlignedBB;
import net.minecraft.game.physics.MovingObjectPosition;
import net.minecraft.game.physics.Vec3;

public class Block {
   /**
    * Step-sound descriptors shared by many blocks. They must stay above the first block field.
    * Static initializers run in textual order, and every constructor assigns rockMaterial as the
    * default stepSound.
    */
   private static Material rockMaterial = new Material("stone", 1.0F, 1.0F);
   private static Material woodMaterial = new Material("wood", 1.0F, 1.0F);
   private static Material gravelMaterial = new Material("gravel", 1.0F, 1.0F);
   private static Material grassMaterial = new Material("grass", 1.0F, 1.0F);
   private static Material stoneMaterial = new Material("stone", 1.0F, 1.0F);
   private static Material metalMaterial = new Material("stone", 1.0F, 1.5F);
   private static Material glassMaterial = new GlassMaterial("stone", 1.0F, 1.0F);
   private static Material clothMaterial = new Material("cloth", 1.0F, 1.0F);
   private static Material sandMaterial = new SandMaterial("sand", 1.0F, 1.0F);
   /**
    * Per-id tables indexed by block id 0 to 255. They are declared before any block field because
    * each block constructor writes into them, and a block built earlier would find these arrays
    * still null.
    */
   public static final Block[] blocksList = new Block[256];
   /**
    * Only setSolid writes this table, so an entry stays false unless a subclass calls it.
    */
   public static final boolean[] solidArray = new boolean[256];
   /**
    * Filled from isCollidable() when the block is constructed.
    */
   public static final boolean[] opaqueArray = new boolean[256];
   /**
    * Defaults to 255 for collidable blocks and 0 otherwise, and setLightOpacity can overwrite it
    * later. For example, water ends at 3 and leaves end at 1.
    */
   public static final int[] lightOpacityArray = new int[256];
   /**
    * Filled from isOpaqueCube() when the block is constructed.
    */
   private static boolean[] renderAsNormalArray = new boolean[256];
   /**
    * The constructor sets this to false, and nothing in this class sets it to true.
    */
   public static final boolean[] tickRandomlyArray = new boolean[256];
   /**
    * Holds light on a 0 to 15 scale, derived by setLightValue. A torch at 0.875 becomes
    * (int)13.125, which is 13.
    */
   public static final int[] lightValueArray = new int[256];
   /**
    * Each chain runs left to right after the constructor, so the order of setters matters. For
    * stone, setHardness(1.5) first raises resistance to 7.5, then setResistance(10) overwrites it
    * with 30, which gives an explosion resistance of 6.
    */
   public static final Block stone = (new BlockStone(1, 1)).setHardness(1.5F).setResistance(10.0F).setStepSound(stoneMaterial).setDisplayString("Stone");
   public static final BlockGrass grass = (BlockGrass)(new BlockGrass(2)).setHardness(0.6F).setStepSound(grassMaterial).setDisplayString("Grass block");
   public static final Block dirt = (new BlockDirt(3, 2)).setHardness(0.5F).setStepSound(gravelMaterial).setDisplayString("Dirt");
   public static final Block cobblestone = (new Block(4, 16, net.minecraft.game.lighting.material.Material.rock)).setHardness(2.0F).setResistance(10.0F).setStepSound(stoneMaterial).setDisplayString("Cobblestone");
   public static final Block planks = (new Block(5, 4, net.minecraft.game.lighting.material.Material.wood)).setHardness(2.0F).setResistance(5.0F).setStepSound(woodMaterial).setDisplayString("Oak planks");
   public static final Block sapling = (new BlockSapling(6, 15)).setHardness(0.0F).setStepSound(grassMaterial).setDisplayString("Oak sapling");
   /**
    * A negative hardness makes getPlayerRelativeBlockHardness return 0, so no player outside game
    * mode 1 makes progress. Resistance becomes 18,000,000, which gives an explosion resistance of
    * 3,600,000.
    */
   public static final Block bedrock = (new Block(7, 17, net.minecraft.game.lighting.material.Material.rock)).setHardness(-1.0F).setResistance(6000000.0F).setStepSound(stoneMaterial).setDisplayString("Bedrock");
   /**
    * setLightOpacity must come after construction, because the constructor has already written the
    * collidable default into lightOpacityArray.
    */
   public static final Block flowingWater = (new BlockFlowingWater(8, net.minecraft.game.lighting.material.Material.water)).setHardness(100.0F).setLightOpacity(3).setDisplayString("Water");
   public static final Block stillWater = (new BlockStillLiquid(9, net.minecraft.game.lighting.material.Material.water)).setHardness(100.0F).setLightOpacity(3).setDisplayString("Water");
   /**
    * A light value of 1.0 gives 15, the top of the scale. Opacity is set explicitly to 255.
    */
   public static final Block flowingLava = (new BlockFlowingWater(10, net.minecraft.game.lighting.material.Material.lava)).setHardness(0.0F).setLightValue(1.0F).setLightOpacity(255).setDisplayString("Lava");
   public static final Block stillLava = (new BlockStillLiquid(11, net.minecraft.game.lighting.material.Material.lava)).setHardness(100.0F).setLightValue(1.0F).setLightOpacity(255).setDisplayString("Lava");
   public static final Block sand = (new BlockSand(12, 18)).setHardness(0.5F).setStepSound(sandMaterial).setDisplayString("Sand");
   public static final Block gravel = (new BlockGravel(13, 19)).setHardness(0.6F).setStepSound(gravelMaterial).setDisplayString("Gravel");
   public static final Block goldOre = (new BlockOre(14, 32)).setHardness(3.0F).setResistance(5.0F).setStepSound(stoneMaterial).setDisplayString("Gold ore");
   public static final Block ironOre = (new BlockOre(15, 33)).setHardness(3.0F).setResistance(5.0F).setStepSound(stoneMaterial).setDisplayString("Iron ore");
   public static final Block coalOre = (new BlockOre(16, 34)).setHardness(3.0F).setResistance(5.0F).setStepSound(stoneMaterial).setDisplayString("Coal ore");
   public static final Block wood = (new BlockLog(17)).setHardness(2.0F).setStepSound(woodMaterial).setDisplayString("Oak wood");
   public static final Block leaves = (new BlockLeaves(18, 52)).setHardness(0.2F).setLightOpacity(1).setStepSound(grassMaterial).setDisplayString("Oak leaves");
   public static final Block sponge = (new BlockSponge(19)).setHardness(0.6F).setStepSound(grassMaterial).setDisplayString("Sponge");
   public static final Block glass = (new BlockGlass(20, 49, net.minecraft.game.lighting.material.Material.glass, false)).setHardness(0.3F).setStepSound(glassMaterial).setDisplayString("Glass");
   public static final Block redCloth = (new Block(21, 64, net.minecraft.game.lighting.material.Material.cloth)).setHardness(0.8F).setStepSound(clothMaterial).setDisplayString("Red cloth");
   public static final Block orangeCloth = (new Block(22, 65, net.minecraft.game.lighting.material.Material.cloth)).setHardness(0.8F).setStepSound(clothMaterial).setDisplayString("Orange cloth");
   public static final Block yellowCloth = (new Block(23, 66, net.minecraft.game.lighting.material.Material.cloth)).setHardness(0.8F).setStepSound(clothMaterial).setDisplayString("Yellow cloth");
   public static final Block chartreuseCloth = (new Block(24, 67, net.minecraft.game.lighting.material.Material.cloth)).setHardness(0.8F).setStepSound(clothMaterial).setDisplayString("Chartreuse cloth");
   public static final Block greenCloth = (new Block(25, 68, net.minecraft.game.lighting.material.Material.cloth)).setHardness(0.8F).setStepSound(clothMaterial).setDisplayString("Green cloth");
   public static final Block springGreenCloth = (new Block(26, 69, net.minecraft.game.lighting.material.Material.cloth)).setHardness(0.8F).setStepSound(clothMaterial).setDisplayString("Spring green cloth");
   public static final Block cyanCloth = (new Block(27, 70, net.minecraft.game.lighting.material.Material.cloth)).setHardness(0.8F).setStepSound(clothMaterial).setDisplayString("Cyan cloth");
   public static final Block capriCloth = (new Block(28, 71, net.minecraft.game.lighting.material.Material.cloth)).setHardness(0.8F).setStepSound(clothMaterial).setDisplayString("Capri cloth");
   public static final Block ultramarineCloth = (new Block(29, 72, net.minecraft.game.lighting.material.Material.cloth)).setHardness(0.8F).setStepSound(clothMaterial).setDisplayString("Ultramarine cloth");
   public static final Block violetCloth = (new Block(30, 73, net.minecraft.game.lighting.material.Material.cloth)).setHardness(0.8F).setStepSound(clothMaterial).setDisplayString("Violet cloth");
   public static final Block purpleCloth = (new Block(31, 74, net.minecraft.game.lighting.material.Material.cloth)).setHardness(0.8F).setStepSound(clothMaterial).setDisplayString("Purple cloth");
   public static final Block magentaCloth = (new Block(32, 75, net.minecraft.game.lighting.material.Material.cloth)).setHardness(0.8F).setStepSound(clothMaterial).setDisplayString("Magenta cloth");
   public static final Block roseCloth = (new Block(33, 76, net.minecraft.game.lighting.material.Material.cloth)).setHardness(0.8F).setStepSound(clothMaterial).setDisplayString("Rose cloth");
   public static final Block darkGrayCloth = (new Block(34, 77, net.minecraft.game.lighting.material.Material.cloth)).setHardness(0.8F).setStepSound(clothMaterial).setDisplayString("Dark gray cloth");
   public static final Block grayCloth = (new Block(35, 78, net.minecraft.game.lighting.material.Material.cloth)).setHardness(0.8F).setStepSound(clothMaterial).setDisplayString("Gray cloth");
   public static final Block whiteCloth = (new Block(36, 79, net.minecraft.game.lighting.material.Material.cloth)).setHardness(0.8F).setStepSound(clothMaterial).setDisplayString("White cloth");
   public static final BlockFlower dandelion = (BlockFlower)(new BlockFlower(37, 13)).setHardness(0.0F).setStepSound(grassMaterial).setDisplayString("Dandelion");
   public static final BlockFlower rose = (BlockFlower)(new BlockFlower(38, 12)).setHardness(0.0F).setStepSound(grassMaterial).setDisplayString("Rose");
   /**
    * The mushroom is built as BlockMushroom and stored through a cast to BlockFlower. A light
    * value of 0.125 gives (int)1.875, which is 1.
    */
   public static final BlockFlower brownMushroom = (BlockFlower)((new BlockMushroom(39, 29)).setHardness(0.0F).setStepSound(grassMaterial).setLightValue(0.125F).setDisplayString("Brown mushroom"));
   public static final BlockFlower redMushroom = (BlockFlower)((new BlockMushroom(40, 28)).setHardness(0.0F).setStepSound(grassMaterial).setDisplayString("Red mushroom"));
   public static final Block goldBlock = (new BlockMetal(41, 23)).setHardness(3.0F).setResistance(10.0F).setStepSound(metalMaterial).setDisplayString("Gold block");
   public static final Block ironBlock = (new BlockMetal(42, 22)).setHardness(5.0F).setResistance(10.0F).setStepSound(metalMaterial).setDisplayString("Iron block");
   public static final Block doubleSlab = (new BlockSlab(43, true)).setHardness(2.0F).setResistance(10.0F).setStepSound(stoneMaterial).setDisplayString("Double slab");
   public static final Block slab = (new BlockSlab(44, false)).setHardness(2.0F).setResistance(10.0F).setStepSound(stoneMaterial).setDisplayString("Slab");
   public static final Block brick = (new Block(45, 7, net.minecraft.game.lighting.material.Material.rock)).setHardness(2.0F).setResistance(10.0F).setStepSound(stoneMaterial).setDisplayString("Brick");
   public static final Block tnt = (new BlockTNT(46, 8)).setHardness(0.0F).setStepSound(grassMaterial).setDisplayString("TNT");
   public static final Block bookshelf = (new BlockBookshelf(47, 35)).setHardness(1.5F).setStepSound(woodMaterial).setDisplayString("Bookshelf");
   public static final Block mossyCobblestone = (new Block(48, 36, net.minecraft.game.lighting.material.Material.rock)).setHardness(2.0F).setResistance(10.0F).setStepSound(stoneMaterial).setDisplayString("Mossy cobblestone");
   public static final Block obsidian = (new BlockStone(49, 37)).setHardness(10.0F).setResistance(10.0F).setStepSound(stoneMaterial).setDisplayString("Obsidian");
   public static final Block torch = (new BlockTorch(50, 80)).setHardness(0.0F).setLightValue(0.875F).setStepSound(woodMaterial).setDisplayString("Torch");
   public static final BlockFire fire = (BlockFire)(new BlockFire(51, 31)).setHardness(0.0F).setLightValue(1.0F).setStepSound(woodMaterial).setDisplayString("Fire");
   public static final Block movingWater = (new BlockFlowingLiquid(52, flowingWater.id)).setHardness(0.0F).setStepSound(woodMaterial).setDisplayString("Water");
   public static final Block movingLava = (new BlockFlowingLiquid(53, flowingLava.id)).setHardness(0.0F).setStepSound(woodMaterial).setDisplayString("Lava");
   public static final Block chest = (new BlockChest(54)).setHardness(2.5F).setStepSound(woodMaterial).setDisplayString("Chest");
   public static final Block gears = (new BlockGears(55, 62)).setHardness(0.5F).setStepSound(metalMaterial).setDisplayString("Gears");
   public static final Block diamondOre = (new BlockOre(56, 50)).setHardness(3.0F).setResistance(5.0F).setStepSound(stoneMaterial).setDisplayString("Diamond ore");
   public static final Block diamondBlock = (new BlockMetal(57, 24)).setHardness(5.0F).setResistance(10.0F).setStepSound(metalMaterial).setDisplayString("Diamond block");
   public static final Block workbench = (new BlockWorkbench(58)).setHardness(2.5F).setStepSound(woodMaterial).setDisplayString("Workbench");
   public static final Block crops = (new BlockCrops(59, 88)).setHardness(0.0F).setStepSound(grassMaterial).setDisplayString("Crops");
   public static final Block farmland = (new BlockFarmland(60)).setHardness(0.6F).setStepSound(gravelMaterial).setDisplayString("Farmland");
   public static final Block furnaceIdle = (new BlockFurnace(61, false)).setHardness(3.5F).setStepSound(stoneMaterial).setDisplayString("Furnace");
   /**
    * The burning furnace differs from the idle one only by its constructor flag and a light value
    * of 13.
    */
   public static final Block furnaceBurning = (new BlockFurnace(62, true)).setHardness(3.5F).setStepSound(stoneMaterial).setLightValue(0.875F).setDisplayString("Furnace");
   /**
    * These blank finals are assigned once, in the static block at the end of the class. That block
    * runs after every field initializer above it.
    */
   public static final Block oreRuby;
   public static final Block oreSapphire;
   public static final Block blockRuby;
   public static final Block blockSapphire;
   public static final Block gate;
   public static final Block gateOpen;
   public static final Block sunlight;
   public static final Block woodHell;
   public static final Block scorchedStone;
   public static final Block oreSilver;
   public static final Block blockSilver;
   /**
    * Texture slot that getTextureForSide returns. The two-argument constructor leaves it at 0 until
    * setTextureIndex is called.
    */
   public int textureIndex;
   public final int id;
   /**
    * A negative value marks a block as unbreakable in getPlayerRelativeBlockHardness.
    */
   public float hardness;
   /**
    * Stored as three times the value passed to setResistance, or at least five times the hardness
    * after setHardness. getExplosionResistance divides it by 5.
    */
   public float resistance;
   /**
    * The bounds are in block-local units, set to the full cube 0..1 by the constructor. Bounding
    * boxes and ray tracing both read them.
    */
   public float minX;
   public float minY;
   public float minZ;
   public float maxX;
   public float maxY;
   public float maxZ;
   public Material stepSound;
   public float brightness;
   /**
    * The block's physical material, passed at construction. It is distinct from the step-sound
    * Material type used by stepSound.
    */
   public final net.minecraft.game.lighting.material.Material material;
   public String displayString;
   /**
    * The static block assigns this for coal, diamond, ruby and amethyst ore. The base idDropped
    * returns id and does not read this field.
    */
   public int id_drop;

   /**
    * Registers the block under id and derives its per-id table entries. An id outside 0 to 255
    * throws ArrayIndexOutOfBoundsException at the first array access.
    */
   protected Block(int id, net.minecraft.game.lighting.material.Material material) {
      this.displayString = "INVALID";
      this.stepSound = rockMaterial;
      this.brightness = 1.0F;
      // Rejects a second block with the same id, so each slot holds exactly one block. The
      // exception message concatenates this object, whose fields are still only partly
      // initialized.
      if(blocksList[id] != null) {
         throw new IllegalArgumentException("Slot " + id + " is already occupied by " + blocksList[id] + " when adding " + this);
      } else {
         this.material = material;
         blocksList[id] = this;
         this.id = id;
         // Sets the default full-cube bounds. Subclasses may narrow them afterwards.
         this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
         // These calls are overridable and run inside the superclass constructor. A subclass
         // override therefore executes before the subclass's own fields and constructor body are
         // initialized.
         opaqueArray[id] = this.isCollidable();
         lightOpacityArray[id] = this.isCollidable()?255:0;
         renderAsNormalArray[id] = this.isOpaqueCube();
         tickRandomlyArray[id] = false;
      }
   }

   /**
    * Same as the two-argument constructor, then stores the texture index. The registration and
    * table filling happen first.
    */
   protected Block(int id, int textureIndex, net.minecraft.game.lighting.material.Material material) {
      this(id, material);
      this.textureIndex = textureIndex;
   }

   /**
    * Overwrites the opacity default written by the constructor, so it must run after construction.
    * It returns this for chaining.
    */
   protected final Block setLightOpacity(int opacity) {
      lightOpacityArray[this.id] = opacity;
      return this;
   }

   /**
    * Scales a 0 to 1 brightness to 0 to 15 with truncation, e.g. 0.875 gives 13 and 0.125 gives 1.
    * Java casts an oversized float to Integer.MAX_VALUE.
    */
   private Block setLightValue(float value) {
      lightValueArray[this.id] = (int)(15.0F * value);
      return this;
   }

   /**
    * Triples the argument and replaces any earlier value, including the floor set by setHardness.
    * Ruby ore calls setHardness(3.2), which sets 16, then setResistance(4.2), which lowers it to
    * 12.6.
    */
   protected final Block setResistance(float resistance) {
      this.resistance = resistance * 3.0F;
      return this;
   }

   public boolean isOpaqueCube() {
      return true;
   }

   public int getRenderType() {
      return 0;
   }

   /**
    * Also lifts resistance to at least five times the hardness, but never lowers it.
    * setResistance(10) followed by setHardness(1.5) keeps 30, because 7.5 is smaller.
    */
   protected final Block setHardness(float hardness) {
      this.hardness = hardness;
      if(this.resistance < hardness * 5.0F) {
         this.resistance = hardness * 5.0F;
      }

      return this;
   }

   protected final void setSolid(boolean solid) {
      solidArray[this.id] = solid;
   }

   protected final void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
      this.minX = minX;
      this.minY = minY;
      this.minZ = minZ;
      this.maxX = maxX;
      this.maxY = maxY;
      this.maxZ = maxZ;
   }

   /**
    * Defers to the world's brightness at the position, so subclasses can override it to ignore or
    * adjust it.
    */
   public float getLightBrightness(Level world, int x, int y, int z) {
      return world.getBrightness(x, y, z);
   }

   /**
    * Draws a face only when the position being tested does not hold an opaque block. The
    * coordinates are whatever the caller passes for the face being tested.
    */
   public boolean shouldSideBeRendered(Level world, int x, int y, int z, int side) {
      return !world.isBlockOpaque(x, y, z);
   }

   /**
    * Reads the metadata at the position and passes it to getTextureForSideAndMetadata. In this class the
    * metadata is then ignored and textureIndex is returned.
    */
   public int getTextureAt(Level world, int x, int y, int z, int side) {
      return this.getTextureForSideAndMetadata(side, world.getBlockMetadata(x, y, z));
   }

   public int getTextureForSideAndMetadata(int side, int metadata) {
      return this.getTextureForSide(side);
   }

   public int getTextureForSide(int side) {
      return this.textureIndex;
   }

   /**
    * Offsets the local bounds by the block position, so a full cube at (3,4,5) spans (3,4,5) to
    * (4,5,6). It is final, while getSelectionBoundingBox below can be overridden.
    */
   public final AxisAlignedBB getCollisionBoundingBox(int x, int y, int z) {
      return new AxisAlignedBB(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + this.maxY, z + this.maxZ);
   }

   public AxisAlignedBB getSelectionBoundingBox(int x, int y, int z) {
      return new AxisAlignedBB(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + this.maxY, z + this.maxZ);
   }

   public boolean isCollidable() {
      return true;
   }

   public boolean renderAsNormalBlock() {
      return true;
   }

   public void randomDisplayTick(Level world, int x, int y, int z, Random random) {}

   public void updateTick(Level world, int x, int y, int z, Random random) {}

   public void onNeighborBlockChange(Level world, int x, int y, int z, int neighborId) {}

   public void onBlockPlaced(Level world, int x, int y, int z, int side) {}

   /**
    * Base tick interval used when a block schedules updates. Subclasses override it for other
    * rates.
    */
   public int getTickRate() {
      return 5;
   }

   public void onBlockClicked(Level world, int x, int y, int z) {}

   public void onEntityWalking(Level world, int x, int y, int z) {}

   /**
    * The number of drop attempts made by dropBlockAsItemWithChance. Each attempt is still subject
    * to the chance roll.
    */
   public int quantityDropped(Random random) {
      return 1;
   }

   /**
    * Returns the block's own id by default. A result of 0 or less makes dropBlockAsItemWithChance
    * skip that attempt.
    */
   public int idDropped(int metadata, Random random) {
      return this.id;
   }

   public Block setDisplayString(String displayString) {
      this.displayString = displayString;
      return this;
   }

   public Block setStepSound(Material stepSound) {
      this.stepSound = stepSound;
      return this;
   }

   public Block setTextureIndex(int textureIndex) {
      this.textureIndex = textureIndex;
      return this;
   }

   /**
    * Returns the fraction of breaking progress per call, so 1 divided by the result is the number
    * of calls needed. Stone at hardness 1.5, using a tool of strength 1 on the ground and out of
    * water, gives 1/1.5/30, about 0.0222, which is 45 calls.
    */
   public final float getPlayerRelativeBlockHardness(Player player) {
      // Game mode 1 breaks any block at once.
      if(player.gamemode == 1) {
         return Float.MAX_VALUE;
      } else if(this.hardness < 0.0F) {
         // Negative hardness means the block never breaks. This check runs after game mode 1,
         // which still breaks it at once.
         return 0.0F;
      } else if(!player.canHarvest(this)) {
         // Without a harvesting tool the divisor is 100 rather than 30 and tool strength is
         // ignored, so stone gives about 0.00667.
         return 1.0F / this.hardness / 100.0F;
      } else {
         PlayerInventory inventory = player.inventory;
         float strength = 1.0F;
         // An empty hand keeps strength at 1. Otherwise the held item's strength against this
         // block scales the speed.
         if(inventory.mainSlots[inventory.currentSlot] != null) {
            strength = 1.0F * inventory.mainSlots[inventory.currentSlot].getItem().getStrVsBlock(this);
         }

         float speed = strength;
         // Being in water and being off the ground each divide the speed by 5, so both together
         // give a factor of 1/25.
         if(player.isUnderWater()) {
            speed = strength / 5.0F;
         }

         if(!player.onGround) {
            speed /= 5.0F;
         }

         // A hardness of 0 makes this float division infinite, so such a block breaks on the first
         // call.
         return speed / this.hardness / 30.0F;
      }
   }

   /**
    * Calls the chance variant with 1.0. Because nextFloat() is below 1, every attempt passes the
    * roll.
    */
   public final void dropBlockAsItem(Level world, int x, int y, int z, int metadata) {
      this.dropBlockAsItemWithChance(world, x, y, z, metadata, 1.0F);
   }

   public final void dropBlockAsItemWithChance(Level world, int x, int y, int z, int metadata, float chance) {
      // Rolls the count once. Each attempt then rolls chance separately, so with chance 0.5 and a
      // count of 1 a drop appears about half the time.
      int count = this.quantityDropped(world.random);

      for(int dropIndex = 0; dropIndex < count; ++dropIndex) {
         int itemId;
         // The chance roll comes first, so idDropped is only consulted, and may only consume
         // randomness, for attempts that pass.
         if(world.random.nextFloat() <= chance && (itemId = this.idDropped(metadata, world.random)) > 0) {
            // Each offset lies in [0.15, 0.85), so the item spawns inside the block's cell and
            // away from its edges.
            float offsetX = world.random.nextFloat() * 0.7F + 0.15F;
            float offsetY = world.random.nextFloat() * 0.7F + 0.15F;
            float offsetZ = world.random.nextFloat() * 0.7F + 0.15F;
            ItemEntity entityItem;
            (entityItem = new ItemEntity(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(itemId))).delayBeforeCanPickup = 10;
            world.spawnEntityInWorld(entityItem);
         }
      }

   }

   /**
    * Divides stored resistance by 5, e.g. stone's 30 gives 6.
    */
   public final float getExplosionResistance() {
      return this.resistance / 5.0F;
   }

   /**
    * Moves the segment into block-local coordinates and intersects it with the six planes of the
    * bounds. It keeps the hits that fall inside the matching face rectangle and returns the one
    * nearest to start, or null when there is none.
    */
   public MovingObjectPosition collisionRayTrace(Level world, int x, int y, int z, Vec3 start, Vec3 end) {
      start = start.addVector(-x, -y, -z);
      end = end.addVector(-x, -y, -z);
      Vec3 hitMinX = start.getIntermediateWithXValue(end, this.minX);
      Vec3 hitMaxX = start.getIntermediateWithXValue(end, this.maxX);
      Vec3 hitMinY = start.getIntermediateWithYValue(end, this.minY);
      Vec3 hitMaxY = start.getIntermediateWithYValue(end, this.maxY);
      Vec3 hitMinZ = start.getIntermediateWithZValue(end, this.minZ);
      Vec3 hitMaxZ = start.getIntermediateWithZValue(end, this.maxZ);
      // Each plane hit is kept only if its other two coordinates lie within the face. A null from
      // the intersection helpers counts as a miss.
      if(!this.isVectorInYZ(hitMinX)) {
         hitMinX = null;
      }

      if(!this.isVectorInYZ(hitMaxX)) {
         hitMaxX = null;
      }

      if(!this.isVectorInXZ(hitMinY)) {
         hitMinY = null;
      }

      if(!this.isVectorInXZ(hitMaxY)) {
         hitMaxY = null;
      }

      if(!this.isVectorInXY(hitMinZ)) {
         hitMinZ = null;
      }

      if(!this.isVectorInXY(hitMaxZ)) {
         hitMaxZ = null;
      }

      // Picks the nearest hit by distance from the local start point. A later hit replaces the
      // current one only when it is strictly closer, so on a tie the earlier face wins.
      Vec3 closest = null;
      if(hitMinX != null) {
         closest = hitMinX;
      }

      if(hitMaxX != null && (closest == null || start.distanceTo(hitMaxX) < start.distanceTo(closest))) {
         closest = hitMaxX;
      }

      if(hitMinY != null && (closest == null || start.distanceTo(hitMinY) < start.distanceTo(closest))) {
         closest = hitMinY;
      }

      if(hitMaxY != null && (closest == null || start.distanceTo(hitMaxY) < start.distanceTo(closest))) {
         closest = hitMaxY;
      }

      if(hitMinZ != null && (closest == null || start.distanceTo(hitMinZ) < start.distanceTo(closest))) {
         closest = hitMinZ;
      }

      if(hitMaxZ != null && (closest == null || start.distanceTo(hitMaxZ) < start.distanceTo(closest))) {
         closest = hitMaxZ;
      }

      if(closest == null) {
         return null;
      } else {
         // Side of the block that was hit.
         int side = -1;
         if(closest == hitMinX) {
            side = 4;
         }

         if(closest == hitMaxX) {
            side = 5;
         }

         if(closest == hitMinY) {
            side = 0;
         }

         if(closest == hitMaxY) {
            side = 1;
         }

         if(closest == hitMinZ) {
            side = 2;
         }

         if(closest == hitMaxZ) {
            side = 3;
         }

         // Adds the block position back, so the hit point is reported in world coordinates.
         return new MovingObjectPosition(x, y, z, side, closest.addVector(x, y, z));
      }
   }

   /**
    * Checks whether an X-plane hit lies on the face, with inclusive bounds on Y and Z. A hit
    * exactly on an edge counts.
    */
   private boolean isVectorInYZ(Vec3 vec) {
      return vec == null?false:vec.yCoord >= this.minY && vec.yCoord <= this.maxY && vec.zCoord >= this.minZ && vec.zCoord <= this.maxZ;
   }

   /**
    * Checks whether a Y-plane hit lies on the face, with inclusive bounds on X and Z.
    */
   private boolean isVectorInXZ(Vec3 vec) {
      return vec == null?false:vec.xCoord >= this.minX && vec.xCoord <= this.maxX && vec.zCoord >= this.minZ && vec.zCoord <= this.maxZ;
   }

   /**
    * Checks whether a Z-plane hit lies on the face, with inclusive bounds on X and Y.
    */
   private boolean isVectorInXY(Vec3 vec) {
      return vec == null?false:vec.xCoord >= this.minX && vec.xCoord <= this.maxX && vec.yCoord >= this.minY && vec.yCoord <= this.maxY;
   }

   public void onBlockAdded(Level world, int x, int y, int z) {}

   public int getRenderBlockPass() {
      return 0;
   }

   public boolean canPlaceBlockAt(Level world, int x, int y, int z) {
      return true;
   }

   /**
    * Returning false tells the caller that activation had no effect. Blocks that react to use
    * override this.
    */
   public boolean onBlockActivated(Level world, int x, int y, int z, Player player) {
      return false;
   }

   public void onBlockDestroyedByPlayer(Level world, int x, int y, int z) {}

   public void onBlockDestroyedByExplosion(Level world, int x, int y, int z, int metadata) {}

   static {
      // Runs after every field initializer above, so coalOre and diamondOre already exist when
      // their drop ids are set.
      coalOre.id_drop = Item.coal.id;
      diamondOre.id_drop = Item.diamond.id;
      // Resistance ends at 12.6, because setResistance comes after setHardness and replaces its
      // floor of 16.
      oreRuby = (new BlockOre(63, 81)).setHardness(3.2F).setResistance(4.2F).setStepSound(stoneMaterial).setDisplayString("Ruby ore");
      oreRuby.id_drop = Item.ruby.id;
      oreSapphire = (new BlockOre(64, 82)).setHardness(3.2F).setResistance(4.2F).setStepSound(stoneMaterial).setDisplayString("Amethyst ore");
      oreSapphire.id_drop = Item.sapphire.id;
      blockRuby = (new BlockMetal(65, 96)).setHardness(5.2F).setResistance(10.0F).setStepSound(metalMaterial).setDisplayString("Ruby block");
      blockSapphire = (new BlockMetal(66, 112)).setHardness(5.2F).setResistance(10.0F).setStepSound(metalMaterial).setDisplayString("Sapphire block");
      gate = (new BlockGate(67, 97)).setHardness(1.0F).setResistance(2.0F).setStepSound(metalMaterial).setDisplayString("Gate");
      gateOpen = (new BlockGateOpen(68, 97)).setHardness(1.0F).setResistance(2.0F).setStepSound(metalMaterial).setDisplayString("Gate");
      // Built with the two-argument constructor, so its texture is 0 until setTextureIndex(128)
      // runs at the end of the chain. No step sound is set, so it keeps the rockMaterial default.
      sunlight = (new Block(69, net.minecraft.game.lighting.material.Material.glass)).setHardness(1.0F).setLightValue(Float.MAX_VALUE).setDisplayString("Sunlight").setTextureIndex(128);
      woodHell = (new BlockLog(70)).setTopTexture(114).setHardness(4.0F).setStepSound(woodMaterial).setDisplayString("Burnt wood").setTextureIndex(113);
      // Drops stone debris instead of itself.
      scorchedStone = (new Block(71, net.minecraft.game.lighting.material.Material.ground) {
         @Override
         public final int idDropped(int metadata, Random random) {
            return Item.stoneDebris.id;
         }
      }).setTextureIndex(116).setHardness(1.2F).setResistance(7.5F).setDisplayString("Scorched stone").setStepSound(stoneMaterial);
      oreSilver = (new BlockOre(72, 117)).setHardness(4.5F).setResistance(6.5F).setStepSound(stoneMaterial).setDisplayString("Silver ore");
      blockSilver = (new BlockMetal(73, 144)).setHardness(6.5F).setResistance(11.5F).setStepSound(metalMaterial).setDisplayString("Silver block");

      // Every registered block gets a matching item.
      for(int blockId = 0; blockId < 256; ++blockId) {
         if(blocksList[blockId] != null) {
            Item.itemsList[blockId] = new ItemBlock(blockId - 256);
         }
      }
   }
}
