/*
 * Tests game rules in the chunked World, built with the Classic generator in a temporary
 * directory. Around the origin it is cleared to a stone floor at y 100 with twelve layers of air
 * above. The player is attached through thePlayer and spawnPlayerWithLoadedData. dropped sums the
 * stack sizes of loose EntityItems for one id, so drops can be counted whatever other entities
 * exist. The tests cover doors, stamina and healing, damage against difficulty and armour, death
 * drops, tools, a save and reload, sheep wool, zombie targeting and primed TNT.
 */
package net.minecraft.player;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.animal.Sheep;
import net.minecraft.explosive.EntityItem;
import net.minecraft.explosive.PrimedTnt;
import net.minecraft.game.physics.MovingObjectPosition;
import net.minecraft.game.physics.Vec3;
import net.minecraft.item.Item;
import net.minecraft.item.ItemDoor;
import net.minecraft.item.ItemStack;
import net.minecraft.monster.HostileMob;
import net.minecraft.monster.Zombie;
import net.minecraft.tileentity.ChestInventory;
import net.minecraft.world.World;
import net.minecraft.world.block.Block;
import net.minecraft.world.gen.WorldGenerator;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InfiniteEntitiesTest {
	@TempDir
	File dir;
	World world;
	Player player;

	/** A world with a stone floor at y 100 and open air above it around the origin, the player standing on it. */
	@BeforeEach
	void world() {
		world = new World(dir, "W", WorldGenerator.TYPE_CLASSIC);
		// Setting every block from y 100 to 111 across the 25 by 25 square overwrites whatever the
		// generator placed there.
		for (int x = -12; x <= 12; x++)
			for (int z = -12; z <= 12; z++)
				for (int y = 100; y < 112; y++)
					world.setBlockData(x, y, z, y == 100 ? Block.stone.blockId : 0);
		// An anonymous subclass sets username in its instance initializer.
		player = new Player(world) {{ username = "Tester"; }};
		// 101.62 is 1.62 above the floor's top face at y 101.
		player.setPosition(0.5D, 101.62D, 0.5D);
		world.thePlayer = player;
		world.spawnPlayerWithLoadedData();
	}

	int dropped(int itemId) {
		int count = 0;
		for (Object entity : world.getEntityList())
			if (entity instanceof EntityItem && ((EntityItem)entity).item.itemID == itemId)
				count += ((EntityItem)entity).item.stackSize;
		return count;
	}

	@Test
	void doorPlacesTwoHalvesFacingThePlayerWithTheHingeByTheWall() {
		ItemDoor door = (ItemDoor)Item.doorWood;
		ItemStack stack = new ItemStack(Item.doorWood);
		// Using the door on side 2 of the floor block fails. On side 1, the top, it places the
		// lower half at y 101 with metadata 1 and the upper half at y 102 with 9, which is 1 with
		// the 8 bit set, and it uses up the stack.
		assertFalse(door.onItemUse(stack, player, world, 2, 100, 2, 2));
		assertTrue(door.onItemUse(stack, player, world, 2, 100, 2, 1));
		assertEquals(Block.doorWood.blockId, world.getBlockId(2, 101, 2));
		assertEquals(Block.doorWood.blockId, world.getBlockId(2, 102, 2));
		assertEquals(1, world.getBlockMetadata(2, 101, 2));
		assertEquals(9, world.getBlockMetadata(2, 102, 2));
		assertEquals(0, stack.stackSize);
		// With both blocks now taken, a second door on the same spot is refused.
		assertFalse(door.onItemUse(new ItemStack(Item.doorWood), player, world, 2, 100, 2, 1));

		// A two-high stone wall at x 1, z 6 changes the lower half's metadata to 4 for a door
		// placed at x 2.
		world.setBlockWithNotify(1, 101, 6, Block.stone.blockId);
		world.setBlockWithNotify(1, 102, 6, Block.stone.blockId);
		assertTrue(door.onItemUse(new ItemStack(Item.doorWood), player, world, 2, 100, 6, 1));
		assertEquals(4, world.getBlockMetadata(2, 101, 6));
	}

	@Test
	void playerStaminaRefillsAndPeacefulHeals() {
		player.stamina = 50.0F;
		world.difficulty = 0;
		player.health = 10;
		player.ticksExisted = 19;
		// One update raises stamina from 50 to 50.2. With ticksExisted at 19 on peaceful, the same
		// update heals one point, and the next heals nothing.
		player.onUpdate();
		assertEquals(50.2F, player.stamina, 1e-4F);
		assertEquals(11, player.health);
		player.onUpdate();
		assertEquals(11, player.health);
	}

	@Test
	void hostileDamageScalesWithDifficultyAndArmourWearsCarriesAndBreaks() {
		Zombie zombie = new Zombie(world);
		world.difficulty = 3;
		// From 20 health, a 4-point zombie hit costs 6 at difficulty 3 (20 to 14) and 2 at
		// difficulty 1 (14 to 12). It costs nothing at difficulty 0, where attackEntityFrom
		// returns false.
		assertTrue(player.attackEntityFrom(zombie, 4));
		assertEquals(14, player.health);
		player.hurtResistantTime = 0;
		world.difficulty = 1;
		player.attackEntityFrom(zombie, 4);
		assertEquals(12, player.health);
		player.hurtResistantTime = 0;
		world.difficulty = 0;
		assertFalse(player.attackEntityFrom(zombie, 4));

		world.difficulty = 2;
		ItemStack plate = new ItemStack(Item.ironChestplate);
		player.inventory.armorInventory[1] = plate;
		player.hurtResistantTime = 0;
		// At difficulty 2, with the chestplate in slot 1, a hit costs 2 (12 to 10) and wears the
		// plate by 4. The next hit costs 3 (10 to 7).
		player.attackEntityFrom(zombie, 4);
		assertEquals(10, player.health);
		assertEquals(4, plate.itemDamage);
		player.hurtResistantTime = 0;
		player.attackEntityFrom(zombie, 4);
		assertEquals(7, player.health);

		// A plate already at its maximum damage breaks on the next hit and leaves the armour slot
		// empty.
		plate.itemDamage = plate.getMaxDamage();
		player.hurtResistantTime = 0;
		player.attackEntityFrom(zombie, 4);
		assertNull(player.inventory.armorInventory[1]);
	}

	@Test
	void deathDropsTheInventory() {
		player.inventory.mainInventory[0] = new ItemStack(Item.coal, 5);
		player.inventory.mainInventory[20] = new ItemStack(Item.diamond, 2);
		player.health = 1;
		// A 3-point hit at 1 health kills the player. Slot 0 is expected to be empty, and all 5
		// coal and 2 diamonds are expected to lie in the world.
		player.attackEntityFrom(null, 3);
		assertNull(player.inventory.mainInventory[0]);
		assertEquals(5, dropped(Item.coal.itemId));
		assertEquals(2, dropped(Item.diamond.itemId));
	}

	@Test
	void toolsDecideHarvestAndMiningSpeed() {
		player.onGround = true;
		assertTrue(player.canHarvestBlock(Block.dirt));
		assertFalse(player.canHarvestBlock(Block.stone));
		// Bare-handed, stone is not harvestable and mines at 1 / 1.5 / 100. A wooden pickaxe in
		// slot 0 allows stone but not iron ore, and gives 2 / 1.5 / 30, divided by 5 more off the
		// ground. A stone pickaxe allows iron ore.
		assertEquals(1.0F / 1.5F / 100.0F, Block.stone.getPlayerRelativeBlockHardness(player), 1e-6F);
		player.inventory.mainInventory[0] = new ItemStack(Item.woodenPickaxe);
		assertTrue(player.canHarvestBlock(Block.stone));
		assertFalse(player.canHarvestBlock(Block.ironOre));
		assertEquals(2.0F / 1.5F / 30.0F, Block.stone.getPlayerRelativeBlockHardness(player), 1e-6F);
		player.onGround = false;
		assertEquals(2.0F / 1.5F / 30.0F / 5.0F, Block.stone.getPlayerRelativeBlockHardness(player), 1e-6F);
		player.inventory.mainInventory[0] = new ItemStack(Item.stonePickaxe);
		assertTrue(player.canHarvestBlock(Block.ironOre));

		// Stone is expected to drop cobblestone, and dropping it as an item puts one cobblestone
		// in the world. The downward ray meets the floor's top face, side 1, at y 101.
		assertEquals(Block.cobblestone.blockId, Block.stone.getItemDropped(0, world.rand));
		Block.stone.dropBlockAsItem(world, 3, 101, 3, 0);
		assertEquals(1, dropped(Block.cobblestone.blockId));
		MovingObjectPosition hit = Block.stone.rayTrace(world, 3, 100, 3, new Vec3(3.5D, 105.0D, 3.5D), new Vec3(3.5D, 95.0D, 3.5D));
		assertEquals(1, hit.side);
		assertEquals(101.0D, hit.hitVec.yCoord, 1e-6D);
	}

	@Test
	void playerValuesInventoryEntitiesAndChestComeBackThroughTheSavedWorld() {
		player.stamina = 37.0F;
		player.health = 13;
		player.inventory.mainInventory[4] = new ItemStack(Item.coal, 9);
		player.inventory.armorInventory[2] = new ItemStack(Item.ironLeggings);
		player.setPosition(3.5D, 105.0D, 4.5D);
		world.setBlockWithNotify(2, 101, 2, Block.chest.blockId);
		world.saveAndFlush();
		((ChestInventory)world.getTileEntity(2, 101, 2)).setInventorySlotContents(7, new ItemStack(Item.coal, 5));
		Sheep sheep = new Sheep(world);
		sheep.sheared = true;
		sheep.setPosition(3.5D, 101.0D, 8.5D);
		world.spawnEntity(sheep);
		PrimedTnt tnt = new PrimedTnt(world, 6.5F, 101.0F, 6.5F);
		tnt.fuse = 33;
		world.spawnEntity(tnt);
		Zombie zombie = new Zombie(world);
		zombie.setPosition(10.5D, 101.0D, 10.5D);
		world.spawnEntity(zombie);
		world.spawnEntity(new EntityItem(world, 12.5D, 101.0D, 3.5D, new ItemStack(Item.apple, 2)));
		world.saveAndFlush();
		// A second World on the same directory and name reads the saved data back. The reloaded
		// player must get back its stamina, health, inventory, armour and x position.
		World again = new World(dir, "W", WorldGenerator.TYPE_CLASSIC);
		Player back = new Player(again);
		again.getBlockId(0, 64, 0);
		again.thePlayer = back;
		again.spawnPlayerWithLoadedData();
		assertEquals(37.0F, back.stamina);
		assertEquals(13, back.health);
		assertEquals(9, back.inventory.mainInventory[4].stackSize);
		assertSame(Item.ironLeggings, back.inventory.armorInventory[2].getItem());
		assertEquals(3.5D, back.posX);
		assertEquals(1, again.countEntitiesOfType(Player.class));
		// Five entities are expected: the player and the four spawned ones. The product of the
		// four type counts is 1 only if each count is exactly 1.
		assertEquals(5, again.getEntityList().size());
		// Each check in the loop applies only to entities of its own type and passes for all
		// others.
		for (Object entity : again.getEntityList()) {
			assertTrue(!(entity instanceof Sheep) || ((Sheep)entity).sheared);
			assertTrue(!(entity instanceof PrimedTnt) || ((PrimedTnt)entity).fuse == 33);
			assertTrue(!(entity instanceof EntityItem) || ((EntityItem)entity).item.stackSize == 2);
		}
		assertEquals(1, again.countEntitiesOfType(Zombie.class) * again.countEntitiesOfType(Sheep.class) * again.countEntitiesOfType(PrimedTnt.class) * again.countEntitiesOfType(EntityItem.class));
		// The chest's slot 7 was filled after the first save, so its 5 coal come back through the
		// second.
		ChestInventory chest = (ChestInventory)again.getTileEntity(2, 101, 2);
		assertSame(Item.coal, chest.getStackInSlot(7).getItem());
		assertEquals(5, chest.getStackInSlot(7).stackSize);
	}

	@Test
	void sheepDropsWoolOnce() {
		Sheep sheep = new Sheep(world);
		sheep.setPosition(3.5D, 101.0D, 3.5D);
		world.spawnEntity(sheep);
		// One hit from the player drops between 1 and 3 wool and marks the sheep sheared. A second
		// hit, after hurtResistantTime is cleared, drops no more.
		sheep.attackEntityFrom(player, 1);
		int wool = dropped(Block.whiteCloth.blockId);
		assertTrue(wool >= 1 && wool <= 3);
		assertTrue(sheep.sheared);
		sheep.hurtResistantTime = 0;
		sheep.attackEntityFrom(player, 1);
		assertEquals(wool, dropped(Block.whiteCloth.blockId));
	}

	@Test
	void zombieTargetsAttacksRetargetsLeavesOnPeacefulAndDrops() {
		world.difficulty = 2;
		Zombie zombie = new Zombie(world);
		// At -11.5, -11.5 the zombie is about 17 blocks from the player and picks no target. At 5
		// blocks it targets the player without hurting it yet. At 1 block, with attackTime
		// cleared, it hits.
		zombie.setPosition(-11.5D, 101.0D, -11.5D);
		world.spawnEntity(zombie);
		zombie.onUpdate();
		assertNull(zombie.attackTarget);
		zombie.setPosition(5.5D, 101.0D, 0.5D);
		zombie.onUpdate();
		assertSame(player, zombie.attackTarget);
		assertEquals(20, player.health);
		zombie.setPosition(1.5D, 101.0D, 0.5D);
		zombie.attackTime = 0;
		zombie.onUpdate();
		assertTrue(player.health < 20);

		Sheep sheep = new Sheep(world);
		// Being hurt by the sheep switches the zombie's target to the sheep.
		zombie.attackEntityFrom(sheep, 1);
		assertSame(sheep, zombie.attackTarget);

		zombie.health = 1;
		zombie.hurtResistantTime = 0;
		// A 5-point hit at 1 health kills the zombie, and one dropped item with Block.fire's id is
		// expected. On peaceful, its next update marks it dead.
		zombie.attackEntityFrom(player, 5);
		assertEquals(1, dropped(Block.fire.blockId));
		world.difficulty = 0;
		zombie.onUpdate();
		assertTrue(zombie.isDead);

		HostileMob mob = new HostileMob(world);
		// HostileMob.canSpawnAt accepts y 5 and refuses y 120 at the same x and z.
		assertTrue(mob.canSpawnAt(0.5F, 5.0F, 0.5F));
		assertFalse(mob.canSpawnAt(0.5F, 120.0F, 0.5F));
	}

	@Test
	void primedTntCountsDownAndExplodes() {
		PrimedTnt tnt = new PrimedTnt(world, 0.5F, 101.0F, 0.5F);
		world.spawnEntity(tnt);
		// One update brings the fuse to 79. After setInstant, the next update explodes the TNT,
		// removing the floor block under it at 0, 100, 0 and hurting the player.
		tnt.onUpdate();
		assertEquals(79, tnt.fuse);

		tnt.setInstant();
		tnt.onUpdate();
		assertTrue(tnt.isDead);
		assertEquals(0, world.getBlockId(0, 100, 0));
		assertTrue(player.health < 20);
	}
}
