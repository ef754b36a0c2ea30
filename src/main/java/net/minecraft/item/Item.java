/*
 * Registers each item kind held in the static fields in a shared id table when the class is
 * initialized, and gives each one default stack size, durability and use behavior that subclasses
 * can override. Each constructor call adds 256 to the index it is given. It stores the item under
 * that id in both itemsList and ItemBase.allTitles, and only prints a message when the slot is
 * already taken. The static block then creates the items one at a time, calling setIconIndex and
 * setting displayString after each construction, so both tables are filled by the end of class
 * initialization. ItemNames.getName reads the same allTitles table by id.
 */
package net.minecraft.item;

import java.util.Random;

import net.minecraft.game.physics.Vec3;
import net.minecraft.player.Player;
import net.minecraft.world.World;
import net.minecraft.world.block.Block;

public class Item extends ItemBase {

    /**
     * Same value as the length of itemsList; the full ids made by the constructor must stay below
     * it.
     */
    public static final int MAX_ITEMS = 1024;
    /**
     * One generator shared by every Item subclass through this protected static field.
     */
    protected static Random random = new Random();
    /**
     * Indexed by full item id (256 plus the constructor index), so slots 0 to 255 are never
     * written here and a constructor index must lie between -256 and 767. This declaration must
     * stay above the static block, because Java runs static initializers in textual order and any
     * constructor called earlier would find the array still null.
     */
    public static Item[] itemsList = new Item[MAX_ITEMS];
    /**
     * One handle per registered item, assigned in the static block below and null until Item has
     * been initialized.
     */
    public static Item ironShovel;
    public static Item ironPickaxe;
    public static Item ironAxe;
    public static Item flintAndSteel;
    public static Item apple;
    public static Item woodenBow;
    public static Item arrow;
    public static Item coal;
    public static Item diamond;
    public static Item ironIngot;
    public static Item goldIngot;
    public static Item ironSword;
    public static Item woodenSword;
    public static Item woodenShovel;
    public static Item woodenPickaxe;
    public static Item woodenAxe;
    public static Item stoneSword;
    public static Item stoneShovel;
    public static Item stonePickaxe;
    public static Item stoneAxe;
    public static Item diamondSword;
    public static Item diamondShovel;
    public static Item diamondPickaxe;
    public static Item diamondAxe;
    public static Item stick;
    public static Item bowl;
    public static Item soup;
    public static Item goldenSword;
    public static Item goldenShovel;
    public static Item goldenPickaxe;
    public static Item goldenAxe;
    public static Item silk;
    public static Item feather;
    public static Item gunpowder;
    public static Item woodenHoe;
    public static Item stoneHoe;
    public static Item ironHoe;
    public static Item diamondHoe;
    public static Item goldenHoe;
    public static Item seeds;
    public static Item wheat;
    public static Item bread;
    public static Item leatherHelmet;
    public static Item leatherChestplate;
    public static Item leatherLeggings;
    public static Item leatherBoots;
    public static Item chainHelmet;
    public static Item chainChestplate;
    public static Item chainLeggings;
    public static Item chainBoots;
    public static Item ironHelmet;
    public static Item ironChestplate;
    public static Item ironLeggings;
    public static Item ironBoots;
    public static Item diamondHelmet;
    public static Item diamondChestplate;
    public static Item diamondLeggings;
    public static Item diamondBoots;
    public static Item goldenHelmet;
    public static Item goldenChestplate;
    public static Item goldenLeggings;
    public static Item goldenBoots;
    public static Item flint;
    public static Item rawPorkchop;
    public static Item cookedPorkchop;
    public static Item painting;
    public static Item goldenApple;
    public static Item doorWood;
    public static Item componentCopper;
    public static Item componentIron;
    public static Item ingotBronze;
    public static Item swordBronze;
    public static Item shovelBronze;
    public static Item pickaxeBronze;
    public static Item axeBronze;
    public static Item hoeBronze;
    public static Item helmetBronze;
    public static Item plateBronze;
    public static Item legsBronze;
    public static Item bootsBronze;
    public static Item ingotCopper;
    public static Item ingotTin;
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
     * Always 256 plus the constructor index; being final, it keeps the first id even if a later
     * item overwrites the same table slot.
     */
    public final int itemId;
    /**
     * Set to 64 in the constructor; subclasses such as ItemDoor overwrite it after super returns.
     */
    protected int maxStackSize;
    /**
     * Set to 32 in the constructor and separate from iconIndex, which setIconIndex writes and
     * getMaxDamage does not read.
     */
    protected int maxDamage;
    /**
     * Written only by setIconIndex and read only by getIconIndex; each item in the static block gets its
     * own value.
     */
    private int iconIndex;

    /**
     * Example: new Item(6) gets itemId 262 and is stored at itemsList[262] and allTitles[262]. An
     * index outside -256..767 throws ArrayIndexOutOfBoundsException at the itemsList access.
     */
    protected Item(int index) {
        maxStackSize = 64;
        maxDamage = 32;
        itemId = 256 + index;
        // A duplicate index is not rejected: after the message, the newer item replaces the older
        // one in both tables.
        if (itemsList[256 + index] != null) {
            System.out.println("CONFLICT @ " + index);
        }
        itemsList[256 + index] = this;
        // allTitles has 2048 slots, so it can hold every id that fits in itemsList.
        ItemBase.allTitles[256 + index] = this;
    }

    /**
     * Returns this, so the call can be chained; the static block calls it right after each
     * constructor.
     */
    public final Item setIconIndex(int index) {
        iconIndex = index;
        return this;
    }

    public final int getIconIndex() {
        return iconIndex;
    }

    /**
     * The default handler changes nothing and reports false; subclasses that act on a world
     * position override it.
     */
    public boolean onItemUse2(ItemStack itemstack, World world, int x, int y, int z, int side) {
        return false;
    }

    /**
     * Neutral multiplier of 1.0 for any block unless a subclass returns something else.
     */
    public float getStrVsBlock(Block block) {
        return 1.0F;
    }

    /**
     * Hands back the same stack, so by default a right click leaves the held stack as it was.
     */
    public ItemStack onItemRightClick(ItemStack itemstack, World world, Player player) {
        return itemstack;
    }

    /**
     * Hands back the same stack unchanged for a right click given as a vector.
     */
    public ItemStack onItemRightClick(ItemStack itemstack, World world, Vec3 vec3) {
        return itemstack;
    }

    public boolean onItemUseFirst(World world, float f, float f1, float f2) {
        return false;
    }

    public final int getMaxStackSize() {
        return maxStackSize;
    }

    public final int getMaxDamage() {
        return maxDamage;
    }

    /**
     * Empty hooks for subclasses; the base item does no setup when a stack is created and no
     * per-update work.
     */
    public void onCreated(ItemStack itemstack) {
    }

    public void onUpdate(ItemStack itemstack) {
    }

    /**
     * One render pass unless a subclass asks for more.
     */
    public int getRenderPasses() {
        return 1;
    }

    /**
     * The base item harvests no block; only an override can return true.
     */
    public boolean canHarvestBlock(Block block) {
        return false;
    }

    static {
        // Registration happens inside each constructor, so every index used in this block is
        // filled in itemsList and allTitles once Item's static initialization finishes.
        ironShovel = new ItemSpade(0, 2);
        ironShovel.setIconIndex(82);
        ironShovel.displayString = "Iron Shovel";
        ironPickaxe = new ItemPickaxe(1, 2);
        ironPickaxe.setIconIndex(98);
        ironPickaxe.displayString = "Iron Pickaxe";
        ironAxe = new ItemAxe(2, 2);
        ironAxe.setIconIndex(114);
        ironAxe.displayString = "Iron Axe";
        flintAndSteel = new ItemFlintAndSteel(3);
        flintAndSteel.setIconIndex(5);
        flintAndSteel.displayString = "Flint and Steel";
        apple = new ItemFood(4, 4);
        apple.setIconIndex(10);
        apple.displayString = "Apple";
        woodenBow = new ItemBow(5);
        woodenBow.setIconIndex(21);
        woodenBow.displayString = "Wooden Bow";
        arrow = new Item(6);
        arrow.setIconIndex(37);
        arrow.displayString = "Arrow";
        coal = new Item(7);
        coal.setIconIndex(7);
        coal.displayString = "Coal";
        diamond = new Item(8);
        diamond.setIconIndex(55);
        diamond.displayString = "Diamond";
        ironIngot = new Item(9);
        ironIngot.setIconIndex(23);
        ironIngot.displayString = "Iron Ingot";
        goldIngot = new Item(10);
        goldIngot.setIconIndex(39);
        goldIngot.displayString = "Gold Ingot";
        // Copper and tin ingots are created here among the early items, but they get indices 69
        // and 70: the id comes from the first argument, not from the position in this block.
        ingotCopper = new Item(69);
        ingotCopper.setIconIndex(12);
        ingotCopper.displayString = "Copper Ingot";
        ingotTin = new Item(70);
        ingotTin.setIconIndex(13);
        ingotTin.displayString = "Tin Ingot";
        ironSword = new ItemSword(11, 2);
        ironSword.setIconIndex(66);
        ironSword.displayString = "Iron Sword";
        woodenSword = new ItemSword(12, 0);
        woodenSword.setIconIndex(64);
        woodenSword.displayString = "Wooden Sword";
        woodenShovel = new ItemSpade(13, 0);
        woodenShovel.setIconIndex(80);
        woodenShovel.displayString = "Wooden Shovel";
        woodenPickaxe = new ItemPickaxe(14, 0);
        woodenPickaxe.setIconIndex(96);
        woodenPickaxe.displayString = "Wooden Pickaxe";
        woodenAxe = new ItemAxe(15, 0);
        woodenAxe.setIconIndex(112);
        woodenAxe.displayString = "Wooden Axe";
        stoneSword = new ItemSword(16, 1);
        stoneSword.setIconIndex(65);
        stoneSword.displayString = "Stone Sword";
        stoneShovel = new ItemSpade(17, 1);
        stoneShovel.setIconIndex(81);
        stoneShovel.displayString = "Stone Shovel";
        stonePickaxe = new ItemPickaxe(18, 1);
        stonePickaxe.setIconIndex(97);
        stonePickaxe.displayString = "Stone Pickaxe";
        stoneAxe = new ItemAxe(19, 1);
        stoneAxe.setIconIndex(113);
        stoneAxe.displayString = "Stone Axe";
        diamondSword = new ItemSword(20, 3);
        diamondSword.setIconIndex(67);
        diamondSword.displayString = "Diamond Sword";
        diamondShovel = new ItemSpade(21, 3);
        diamondShovel.setIconIndex(83);
        diamondShovel.displayString = "Diamond Shovel";
        diamondPickaxe = new ItemPickaxe(22, 3);
        diamondPickaxe.setIconIndex(99);
        diamondPickaxe.displayString = "Diamond Pickaxe";
        diamondAxe = new ItemAxe(23, 3);
        diamondAxe.setIconIndex(115);
        diamondAxe.displayString = "Diamond Axe";
        stick = new Item(24);
        stick.setIconIndex(53);
        stick.displayString = "Stick";
        bowl = new Item(25);
        bowl.setIconIndex(71);
        bowl.displayString = "Bowl";
        // Subclasses take extra arguments after the index; only the first one sets the id, 256 +
        // 26 = 282 here.
        soup = new ItemSoup(26, 10);
        soup.setIconIndex(72);
        soup.displayString = "Soup";
        goldenSword = new ItemSword(27, 0);
        goldenSword.setIconIndex(68);
        goldenSword.displayString = "Golden Sword";
        goldenShovel = new ItemSpade(28, 0);
        goldenShovel.setIconIndex(84);
        goldenShovel.displayString = "Golden Shovel";
        goldenPickaxe = new ItemPickaxe(29, 0);
        goldenPickaxe.setIconIndex(100);
        goldenPickaxe.displayString = "Golden Pickaxe";
        goldenAxe = new ItemAxe(30, 0);
        goldenAxe.setIconIndex(116);
        goldenAxe.displayString = "Golden Axe";
        silk = new Item(31);
        silk.setIconIndex(8);
        silk.displayString = "Silk";
        feather = new Item(32);
        feather.setIconIndex(24);
        feather.displayString = "Feather";
        gunpowder = new Item(33);
        gunpowder.setIconIndex(40);
        gunpowder.displayString = "Gunpowder";
        woodenHoe = new ItemHoe(34, 0);
        woodenHoe.setIconIndex(128);
        woodenHoe.displayString = "Wooden Hoe";
        stoneHoe = new ItemHoe(35, 1);
        stoneHoe.setIconIndex(129);
        stoneHoe.displayString = "Stone Hoe";
        ironHoe = new ItemHoe(36, 2);
        ironHoe.setIconIndex(130);
        ironHoe.displayString = "Iron Hoe";
        diamondHoe = new ItemHoe(37, 3);
        diamondHoe.setIconIndex(131);
        diamondHoe.displayString = "Diamond Hoe";
        goldenHoe = new ItemHoe(38, 4);
        goldenHoe.setIconIndex(132);
        goldenHoe.displayString = "Golden Hoe";
        // Reading Block.seeds.blockId starts Block's static initialization if it has not run yet.
        // Block.seeds must already be non-null at that point, or this throws NullPointerException
        // and Item fails to initialize.
        seeds = new ItemSeeds(39, Block.seeds.blockId);
        seeds.setIconIndex(9);
        seeds.displayString = "Seeds";
        wheat = new Item(40);
        wheat.setIconIndex(25);
        wheat.displayString = "Wheat";
        bread = new ItemFood(41, 5);
        bread.setIconIndex(41);
        bread.displayString = "Bread";
        // ItemArmor takes the index and then three more ints; within each material group only the
        // last one steps through 0, 1, 2, 3 in helmet, chestplate, leggings, boots order.
        leatherHelmet = new ItemArmor(42, 0, 0, 0);
        leatherHelmet.setIconIndex(0);
        leatherHelmet.displayString = "Leather Cap";
        leatherChestplate = new ItemArmor(43, 0, 0, 1);
        leatherChestplate.setIconIndex(16);
        leatherChestplate.displayString = "Leather Tunic";
        leatherLeggings = new ItemArmor(44, 0, 0, 2);
        leatherLeggings.setIconIndex(32);
        leatherLeggings.displayString = "Leather Leggings";
        leatherBoots = new ItemArmor(45, 0, 0, 3);
        leatherBoots.setIconIndex(48);
        leatherBoots.displayString = "Leather Boots";
        chainHelmet = new ItemArmor(46, 1, 1, 0);
        chainHelmet.setIconIndex(1);
        chainHelmet.displayString = "Chain Helmet";
        chainChestplate = new ItemArmor(47, 1, 1, 1);
        chainChestplate.setIconIndex(17);
        chainChestplate.displayString = "Chain Chestplate";
        chainLeggings = new ItemArmor(48, 1, 1, 2);
        chainLeggings.setIconIndex(33);
        chainLeggings.displayString = "Chain Leggings";
        chainBoots = new ItemArmor(49, 1, 1, 3);
        chainBoots.setIconIndex(49);
        chainBoots.displayString = "Chain Boots";
        ironHelmet = new ItemArmor(50, 2, 2, 0);
        ironHelmet.setIconIndex(2);
        ironHelmet.displayString = "Iron Helmet";
        ironChestplate = new ItemArmor(51, 2, 2, 1);
        ironChestplate.setIconIndex(18);
        ironChestplate.displayString = "Iron Chestplate";
        ironLeggings = new ItemArmor(52, 2, 2, 2);
        ironLeggings.setIconIndex(34);
        ironLeggings.displayString = "Iron Leggings";
        ironBoots = new ItemArmor(53, 2, 2, 3);
        ironBoots.setIconIndex(50);
        ironBoots.displayString = "Iron Boots";
        diamondHelmet = new ItemArmor(54, 3, 3, 0);
        diamondHelmet.setIconIndex(3);
        diamondHelmet.displayString = "Diamond Helmet";
        diamondChestplate = new ItemArmor(55, 3, 3, 1);
        diamondChestplate.setIconIndex(19);
        diamondChestplate.displayString = "Diamond Chestplate";
        diamondLeggings = new ItemArmor(56, 3, 3, 2);
        diamondLeggings.setIconIndex(35);
        diamondLeggings.displayString = "Diamond Leggings";
        diamondBoots = new ItemArmor(57, 3, 3, 3);
        diamondBoots.setIconIndex(51);
        diamondBoots.displayString = "Diamond Boots";
        goldenHelmet = new ItemArmor(58, 1, 4, 0);
        goldenHelmet.setIconIndex(4);
        goldenHelmet.displayString = "Golden Helmet";
        goldenChestplate = new ItemArmor(59, 1, 4, 1);
        goldenChestplate.setIconIndex(20);
        goldenChestplate.displayString = "Golden Chestplate";
        goldenLeggings = new ItemArmor(60, 1, 4, 2);
        goldenLeggings.setIconIndex(36);
        goldenLeggings.displayString = "Golden Leggings";
        goldenBoots = new ItemArmor(61, 1, 4, 3);
        goldenBoots.setIconIndex(52);
        goldenBoots.displayString = "Golden Boots";
        flint = new Item(62);
        flint.setIconIndex(6);
        flint.displayString = "Flint";
        rawPorkchop = new ItemFood(63, 3);
        rawPorkchop.setIconIndex(87);
        rawPorkchop.displayString = "Raw Porkchop";
        cookedPorkchop = new ItemFood(64, 8);
        cookedPorkchop.setIconIndex(88);
        cookedPorkchop.displayString = "Cooked Porkchop";
        painting = new ItemPainting(65);
        painting.setIconIndex(26);
        painting.displayString = "Painting";
        goldenApple = new ItemFood(66, 42);
        goldenApple.setIconIndex(11);
        goldenApple.displayString = "Golden Apple";
        // Gets id 256 + 68 = 324, since the ItemDoor constructor passes 68 to Item.
        doorWood = new ItemDoor(68);
        doorWood.setIconIndex(43);
        doorWood.displayString = "Door";
        componentCopper = new Item(71);
        componentCopper.setIconIndex(28);
        componentCopper.displayString = "Copper Component";
        componentIron = new Item(72);
        componentIron.setIconIndex(29);
        componentIron.displayString = "Iron Component";
        ingotBronze = new Item(73);
        ingotBronze.setIconIndex(14);
        ingotBronze.displayString = "Bronze Ingot";
        // Bronze items use indices 74 to 82, which are ids 330 to 338, after the component and
        // ingot entries at 71 to 73.
        swordBronze = new ItemSword(74, 0);
        swordBronze.setIconIndex(133);
        swordBronze.displayString = "Bronze Sword";
        shovelBronze = new ItemSpade(75, 0);
        shovelBronze.setIconIndex(149);
        shovelBronze.displayString = "Bronze Shovel";
        pickaxeBronze = new ItemPickaxe(76, 2);
        pickaxeBronze.setIconIndex(165);
        pickaxeBronze.displayString = "Bronze Pickaxe";
        axeBronze = new ItemAxe(77, 2);
        axeBronze.setIconIndex(181);
        axeBronze.displayString = "Bronze Axe";
        hoeBronze = new ItemHoe(78, 2);
        hoeBronze.setIconIndex(197);
        hoeBronze.displayString = "Bronze Hoe";
        helmetBronze = new ItemArmor(79, 2, 5, 0);
        helmetBronze.setIconIndex(69);
        helmetBronze.displayString = "Bronze Helmet";
        plateBronze = new ItemArmor(80, 2, 5, 1);
        plateBronze.setIconIndex(85);
        plateBronze.displayString = "Bronze Chestplate";
        legsBronze = new ItemArmor(81, 2, 5, 2);
        legsBronze.setIconIndex(101);
        legsBronze.displayString = "Bronze Leggings";
        bootsBronze = new ItemArmor(82, 2, 5, 3);
        bootsBronze.setIconIndex(117);
        bootsBronze.displayString = "Bronze Boots";
        // Other names for the same items, each set to the item of its id.
        tool0 = ironShovel;
        weapon1 = ironPickaxe;
        spade2 = ironAxe;
        bow3 = flintAndSteel;
        hoe5 = woodenBow;
        item6 = arrow;
        item7 = coal;
        item8 = diamond;
        item9 = ironIngot;
        item10 = goldIngot;
        basic11 = ironSword;
        basic12 = woodenSword;
        tool13 = woodenShovel;
        weapon14 = woodenPickaxe;
        spade15 = woodenAxe;
        basic16 = stoneSword;
        tool17 = stoneShovel;
        weapon18 = stonePickaxe;
        spade19 = stoneAxe;
        basic20 = diamondSword;
        tool21 = diamondShovel;
        weapon22 = diamondPickaxe;
        spade23 = diamondAxe;
        item24 = stick;
        item25 = bowl;
        block26 = soup;
        basic27 = goldenSword;
        tool28 = goldenShovel;
        weapon29 = goldenPickaxe;
        spade30 = goldenAxe;
        item31 = silk;
        item32 = feather;
        item33 = gunpowder;
        armor34 = woodenHoe;
        armor35 = stoneHoe;
        armor36 = ironHoe;
        armor37 = diamondHoe;
        armor38 = goldenHoe;
        bucket39 = seeds;
        item40 = wheat;
        sword41 = bread;
        variant42 = leatherHelmet;
        variant43 = leatherChestplate;
        variant44 = leatherLeggings;
        variant45 = leatherBoots;
        variant46 = chainHelmet;
        variant47 = chainChestplate;
        variant48 = chainLeggings;
        variant49 = chainBoots;
        variant50 = ironHelmet;
        variant51 = ironChestplate;
        variant52 = ironLeggings;
        variant53 = ironBoots;
        variant54 = diamondHelmet;
        variant55 = diamondChestplate;
        variant56 = diamondLeggings;
        variant57 = diamondBoots;
        variant58 = goldenHelmet;
        variant59 = goldenChestplate;
        variant60 = goldenLeggings;
        variant61 = goldenBoots;
    }
}
