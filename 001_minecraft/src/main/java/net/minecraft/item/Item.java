/*
 * Defines the base item type and a static registry of every item. Each constructor stores the new
 * item in itemList at its id plus 256, so this class fills no index below 256, and the static
 * block creates all items once when the class loads, chaining setIconIndex on each. Subclasses
 * override the hook methods, whose defaults do nothing, return false or 1.0, or hand the stack
 * back unchanged.
 */
package net.minecraft.item;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.block.Block;
import net.minecraft.game.physics.Vec3;

public class Item {

	/**
	 * One shared generator for all items and subclasses.
	 */
	protected static Random rand = new Random();
	/**
	 * Indexed by shiftedId, so ids up to 767 fit; registering two items with one id leaves only
	 * the later in the table.
	 */
	public static Item[] itemList = new Item[1024];
	public static Item tool0;
	public static Item weapon1;
	public static Item spade2;
	public static Item bow3;
	public static Item hoe5;
	public static Item item6;
	public static Item item7;
	public static Item item8;
	public static Item item9;
	public static Item item10;
	public static Item basic11;
	public static Item basic12;
	public static Item tool13;
	public static Item weapon14;
	public static Item spade15;
	public static Item basic16;
	public static Item tool17;
	public static Item weapon18;
	public static Item spade19;
	public static Item basic20;
	public static Item tool21;
	public static Item weapon22;
	public static Item spade23;
	public static Item item24;
	public static Item item25;
	public static Item block26;
	public static Item basic27;
	public static Item tool28;
	public static Item weapon29;
	public static Item spade30;
	public static Item item31;
	public static Item item32;
	public static Item item33;
	public static Item armor34;
	public static Item armor35;
	public static Item armor36;
	public static Item armor37;
	public static Item armor38;
	public static Item bucket39;
	public static Item item40;
	public static Item sword41;
	public static Item variant42;
	public static Item variant43;
	public static Item variant44;
	public static Item variant45;
	public static Item variant46;
	public static Item variant47;
	public static Item variant48;
	public static Item variant49;
	public static Item variant50;
	public static Item variant51;
	public static Item variant52;
	public static Item variant53;
	public static Item variant54;
	public static Item variant55;
	public static Item variant56;
	public static Item variant57;
	public static Item variant58;
	public static Item variant59;
	public static Item variant60;
	public static Item variant61;
	/**
	 * The id plus 256, both the item's index in itemList and the itemID that ItemStack stores for
	 * it.
	 */
	public final int shiftedId;
	protected int stackLimit = 64;
	/**
	 * Read by ItemStack.damageItem to decide when one item of a stack is used up.
	 */
	protected int maxDamage = 32;
	private int iconIndex;

	static {
		// Each item registers itself in its constructor, so creating it here is enough to put it
		// in itemList even when no field keeps it.
		tool0 = (new ItemTool(0, 2)).setIconIndex(82);
		weapon1 = (new ItemWeapon(1, 2)).setIconIndex(98);
		spade2 = (new ItemSpade(2, 2)).setIconIndex(114);
		bow3 = (new ItemBow(3)).setIconIndex(5);
		(new ItemSword(4, 4)).setIconIndex(4);
		hoe5 = (new ItemHoe(5)).setIconIndex(21);

		item6 = (new Item(6)).setIconIndex(37);
		item7 = (new Item(7)).setIconIndex(7);
		item8 = (new Item(8)).setIconIndex(55);
		item9 = (new Item(9)).setIconIndex(23);
		item10 = (new Item(10)).setIconIndex(39);
		basic11 = (new ItemBasic(11, 2)).setIconIndex(66);
		basic12 = (new ItemBasic(12, 0)).setIconIndex(64);
		tool13 = (new ItemTool(13, 0)).setIconIndex(80);
		weapon14 = (new ItemWeapon(14, 0)).setIconIndex(96);
		spade15 = (new ItemSpade(15, 0)).setIconIndex(112);
		basic16 = (new ItemBasic(16, 1)).setIconIndex(65);
		tool17 = (new ItemTool(17, 1)).setIconIndex(81);
		weapon18 = (new ItemWeapon(18, 1)).setIconIndex(97);
		spade19 = (new ItemSpade(19, 1)).setIconIndex(113);
		basic20 = (new ItemBasic(20, 3)).setIconIndex(67);
		tool21 = (new ItemTool(21, 3)).setIconIndex(83);
		weapon22 = (new ItemWeapon(22, 3)).setIconIndex(99);
		spade23 = (new ItemSpade(23, 3)).setIconIndex(115);
		item24 = (new Item(24)).setIconIndex(53);
		item25 = (new Item(25)).setIconIndex(71);
		block26 = (new ItemBlock(26, 10)).setIconIndex(72);
		basic27 = (new ItemBasic(27, 0)).setIconIndex(68);
		tool28 = (new ItemTool(28, 0)).setIconIndex(84);
		weapon29 = (new ItemWeapon(29, 0)).setIconIndex(100);
		spade30 = (new ItemSpade(30, 0)).setIconIndex(116);
		item31 = (new Item(31)).setIconIndex(8);
		item32 = (new Item(32)).setIconIndex(24);
		item33 = (new Item(33)).setIconIndex(40);
		armor34 = (new ItemArmor(34, 0)).setIconIndex(128);
		armor35 = (new ItemArmor(35, 1)).setIconIndex(129);
		armor36 = (new ItemArmor(36, 2)).setIconIndex(130);
		armor37 = (new ItemArmor(37, 3)).setIconIndex(131);
		armor38 = (new ItemArmor(38, 4)).setIconIndex(132);
		// Reading Block.bucketContent here makes the Block class initialize first if it has not
		// already.
		bucket39 = (new ItemBucket(39, Block.bucketContent.blockID)).setIconIndex(9);
		item40 = (new Item(40)).setIconIndex(25);

		sword41 = (new ItemSword(41, 5)).setIconIndex(41);

		variant42 = (new ItemVariant(42, 0, 0)).setIconIndex(0);
		variant43 = (new ItemVariant(43, 0, 1)).setIconIndex(16);
		variant44 = (new ItemVariant(44, 0, 2)).setIconIndex(32);
		variant45 = (new ItemVariant(45, 0, 3)).setIconIndex(48);
		variant46 = (new ItemVariant(46, 1, 0)).setIconIndex(1);
		variant47 = (new ItemVariant(47, 1, 1)).setIconIndex(17);
		variant48 = (new ItemVariant(48, 1, 2)).setIconIndex(33);
		variant49 = (new ItemVariant(49, 1, 3)).setIconIndex(49);
		variant50 = (new ItemVariant(50, 2, 0)).setIconIndex(2);
		variant51 = (new ItemVariant(51, 2, 1)).setIconIndex(18);
		variant52 = (new ItemVariant(52, 2, 2)).setIconIndex(34);
		variant53 = (new ItemVariant(53, 2, 3)).setIconIndex(50);
		variant54 = (new ItemVariant(54, 3, 0)).setIconIndex(3);
		variant55 = (new ItemVariant(55, 3, 1)).setIconIndex(19);
		variant56 = (new ItemVariant(56, 3, 2)).setIconIndex(35);
		variant57 = (new ItemVariant(57, 3, 3)).setIconIndex(51);
		variant58 = (new ItemVariant(58, 1, 0)).setIconIndex(4);
		variant59 = (new ItemVariant(59, 1, 1)).setIconIndex(20);
		variant60 = (new ItemVariant(60, 1, 2)).setIconIndex(36);
		variant61 = (new ItemVariant(61, 1, 3)).setIconIndex(52);
	}

	/**
	 * For example new Item(6) gets shiftedId 262 and occupies itemList[262].
	 */
	protected Item(int id) {
		this.shiftedId = id + 256;
		itemList[id + 256] = this;
	}

	/**
	 * Returns this so creation and icon setup chain in one expression in the static block.
	 */
	public final Item setIconIndex(int iconIndex) {
		this.iconIndex = iconIndex;
		return this;
	}

	public final int getIconIndex() {
		return this.iconIndex;
	}

	public int getRenderPasses() {
		return 1;
	}

	/**
	 * Default use on a block does nothing and reports false.
	 */
	public boolean onItemUse(ItemStack stack, World world, int x, int y, int z, int side) {
		return false;
	}

	/**
	 * Default mining strength against any block is 1.0.
	 */
	public float getStrVsBlock(Block block) {
		return 1.0F;
	}

	/**
	 * Default right-click gives back the same stack unchanged.
	 */
	public ItemStack onItemRightClick(ItemStack stack, World world, Vec3 vec) {
		return stack;
	}

	public final int getStackLimit() {
		return this.stackLimit;
	}

	public boolean onItemUseFirst(World world, float x, float y, float z) {
		return false;
	}

	public boolean canHarvestBlock(Block block) {
		return false;
	}

	public final int getMaxDamage() {
		return this.maxDamage;
	}

	public void onCreated(ItemStack stack) {
	}

	public void onUpdate(ItemStack stack) {
	}

}
