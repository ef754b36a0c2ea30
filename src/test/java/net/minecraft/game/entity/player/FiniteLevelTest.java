/*
 * Exercises the finite Level game code on a 32 by 16 by 32 level whose bottom four layers are
 * stone, with a Player spawned before anything else. The tests cover block hardness, drops and ray
 * tracing, relighting through LightUpdater as blocks change, and damage against difficulty and
 * armour. They also cover inventory slots, a run of level ticks and the fishing hook's flight.
 * Most expected values are exact numbers, so a change to a formula fails an equality check instead
 * of slipping past a loose bound.
 */
package net.minecraft.game.entity.player;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.game.entity.Mob;
import net.minecraft.game.entity.item.ItemEntity;
import net.minecraft.game.entity.monster.Monster;
import net.minecraft.game.entity.projectile.FishingHook;
import net.minecraft.game.item.ArmorItem;
import net.minecraft.game.item.Item;
import net.minecraft.game.item.ItemStack;
import net.minecraft.game.level.Level;
import net.minecraft.game.level.block.Block;
import net.minecraft.game.physics.MovingObjectPosition;
import net.minecraft.game.physics.Vec3;
import net.minecraft.lighting.LightUpdater;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FiniteLevelTest {
	Level level;
	Player player;

	/** A 32 x 16 x 32 level with a stone floor up to y 3 and the player standing on it. */
	@BeforeEach
	void level() {
		level = new Level(32, 16, 32);
		for (int x = 0; x < 32; x++)
			for (int z = 0; z < 32; z++)
				for (int y = 0; y < 4; y++)
					level.setBlockWithMetadata(x, y, z, Block.stone.id, 0);
		player = new Player(level);
		// 5.62 is 1.62 above the floor's top face at y 4.
		player.setPos(16.5D, 5.62D, 16.5D);
		level.spawnEntityInWorld(player);
	}

	/**
	 * lightData is indexed in y, z, x order, and its low four bits hold the level. For (2, 5, 2)
	 * the index is (5 * 32 + 2) * 32 + 2 = 5186.
	 */
	int light(int x, int y, int z) {
		return level.lightData[(y * level.depth + z) * level.width + x] & 15;
	}

	/**
	 * Two hundred ticks is a fixed budget for the queued relights to finish, and the first test
	 * confirms this by the pending count reaching "0".
	 */
	static void settle(LightUpdater updater) {
		for (int i = 0; i < 200; i++)
			updater.tick();
	}

	@Test
	void blocksMineDropResistTraceAndPlace() {
		player.onGround = true;
		assertFalse(player.canHarvest(Block.stone));
		// Without a harvesting tool, stone is expected at 1 / 1.5 / 100, about 0.0067. Dirt, which
		// the bare hand can harvest, gets 1 / 0.5 / 30, about 0.067, and off the ground the dirt
		// value is divided by 5 more.
		assertEquals(1.0F / 1.5F / 100.0F, Block.stone.getPlayerRelativeBlockHardness(player), 1e-6F);
		assertTrue(player.canHarvest(Block.dirt));
		assertEquals(1.0F / 0.5F / 30.0F, Block.dirt.getPlayerRelativeBlockHardness(player), 1e-6F);
		assertEquals(1.0F / 0.5F / 30.0F, Block.sand.getPlayerRelativeBlockHardness(player), 1e-6F);
		player.onGround = false;
		assertEquals(1.0F / 0.5F / 30.0F / 5.0F, Block.dirt.getPlayerRelativeBlockHardness(player), 1e-6F);

		assertEquals(Block.stone.id, Block.stone.idDropped(0, level.random));
		assertEquals(1, Block.stone.quantityDropped(level.random));
		assertEquals(Item.coal.id, Block.coalOre.idDropped(0, level.random));
		Block.stone.dropBlockAsItem(level, 5, 4, 5, 0);
		// The player took the first entity slot in setup, so the stone dropped at 5, 4, 5 is read
		// at index 1.
		assertEquals(Block.stone.id, ((ItemEntity)level.entityMap.all.get(1)).item.itemId);
		assertTrue(Block.stone.getExplosionResistance() > Block.dirt.getExplosionResistance());

		// A ray straight down through the centre of column 5, 5 meets the top face, side 1, at y
		// 4.0, the upper edge of the block at y 3. The same ray moved to x 7.5 passes beside that
		// block and returns null.
		MovingObjectPosition hit = Block.stone.collisionRayTrace(level, 5, 3, 5, new Vec3(5.5D, 9.0D, 5.5D), new Vec3(5.5D, 0.0D, 5.5D));
		assertEquals(1, hit.side);
		assertEquals(4.0D, hit.hitVec.yCoord, 1e-6D);
		assertNull(Block.stone.collisionRayTrace(level, 5, 3, 5, new Vec3(7.5D, 9.0D, 5.5D), new Vec3(7.5D, 0.0D, 5.5D)));
		assertTrue(Block.stone.canPlaceBlockAt(level, 5, 4, 5));
	}

	@Test
	void lightUpdaterRelightsAfterChanges() {
		// A 7 by 7 stone roof at y 10 shades the ground around 11, 11, while a 5 by 5 glass roof
		// over 20 to 24 leaves its ground at 15. The height map at 11, 11 reads 11, one above the
		// roof.
		for (int x = 8; x <= 14; x++)
			for (int z = 8; z <= 14; z++)
				level.setBlockWithMetadata(x, 10, z, Block.stone.id, 0);
		for (int x = 20; x <= 24; x++)
			for (int z = 20; z <= 24; z++)
				level.setBlockWithMetadata(x, 10, z, Block.glass.id, 0);
		LightUpdater updater = new LightUpdater(level);
		updater.queueHeightUpdate(0, 0, 32, 32);
		updater.queueBlockUpdate(0, 0, 0, 32, 16, 32);
		settle(updater);
		assertEquals("0", updater.getPendingCount());
		assertEquals(15, light(2, 5, 2));
		assertTrue(light(11, 5, 11) < 15);
		assertEquals(15, light(22, 5, 22));
		assertEquals(11, level.heightMap[11 + 11 * 32]);

		// The torch is expected to light its own block to 13 and the block above to 12, one less
		// per step.
		level.setBlockWithMetadata(11, 4, 11, Block.torch.id, 0);
		updater.queueBlockUpdate(11, 4, 11, 12, 5, 12);
		assertEquals("1", updater.getPendingCount());
		settle(updater);
		assertEquals(13, light(11, 4, 11));
		assertEquals(12, light(11, 5, 11));

		level.setBlockWithMetadata(11, 10, 11, 0, 0);
		// After one roof block is removed, requeuing the height of only that column brings full
		// sky light to y 9 under it.
		updater.queueHeightUpdate(11, 11, 1, 1);
		settle(updater);
		assertEquals(15, light(11, 9, 11));

		// Lowering the sky level to 5 caps the open ground at 5 but leaves the torch-lit block at
		// 13.
		updater.setSkyLightLevel(5);
		settle(updater);
		assertEquals(5, level.skyLightLevel);
		assertEquals(5, light(2, 5, 2));
		assertEquals(13, light(11, 4, 11));
	}

	@Test
	void playerHurtScalesWithDifficultyWearsArmourDiesAndDrops() {
		Monster monster = new Monster(level);
		level.difficulty = 3;
		// At difficulty 3, the 4-point monster hit is expected to leave 14 health. At difficulty 0
		// the same hit is refused and hurt returns false. invulnerableTime is cleared before each
		// later hit so that the hit can land.
		assertTrue(player.hurt(monster, 4));
		assertEquals(14, player.health);
		player.invulnerableTime = 0;
		level.difficulty = 0;
		assertFalse(player.hurt(monster, 4));

		ItemStack armour = new ItemStack(new ArmorItem(300, 8, 100), 1);
		player.inventory.armorSlots[1] = armour;
		player.invulnerableTime = 0;
		// With armour in slot 1 and no attacker, the hit costs 2 health, from 14 to 12, and the
		// armour stack takes 4 damage.
		assertTrue(player.hurt(null, 4));
		assertEquals(12, player.health);
		assertEquals(4, armour.damage);

		player.drop(new ItemStack(Item.stoneDebris, 3));
		assertEquals(3, ((ItemEntity)level.entityMap.all.get(1)).item.count);
		// Of twenty drops made with the extra flag, at least one is expected to move towards
		// negative z.
		for (int i = 0; i < 20; i++)
			player.drop(new ItemStack(Item.stoneDebris, 1), true);
		assertTrue(level.entityMap.all.stream().anyMatch(e -> e instanceof ItemEntity && ((ItemEntity)e).motionZ < 0.0D));
		player.invulnerableTime = 0;
		level.difficulty = 2;
		player.hurt(monster, 100);
		assertTrue(player.health <= 0);
		// A 100-point hit at difficulty 2 brings health to 0 or below, and heightOffset is then
		// expected to be 0.1.
		assertEquals(0.1F, player.heightOffset);
	}

	@Test
	void inventorySelectsConsumesSplitsAndCountsArmour() {
		PlayerInventory inventory = player.inventory;
		inventory.setInventorySlotContents(3, new ItemStack(Item.stoneDebris, 10));
		inventory.setInventorySlotContents(20, new ItemStack(Item.deathDrop, 1));
		// Selecting by item id finds slot 3 for the stone debris. Asking for the death drop, which
		// lies only in slot 20, leaves the selection at 3.
		inventory.setCurrentSlot(Item.stoneDebris.id);
		assertEquals(3, inventory.currentSlot);
		inventory.setCurrentSlot(Item.deathDrop.id);
		assertEquals(3, inventory.currentSlot);
		assertSame(inventory.getStackInSlot(3), inventory.getCurrentItem());

		assertTrue(inventory.consumeItem(Item.deathDrop.id));
		assertNull(inventory.getStackInSlot(20));
		assertFalse(inventory.consumeItem(Item.deathDrop.id));
		// Taking 4 of 10 leaves 6. Asking for 9 of those 6 returns just 6 and empties the slot.
		assertEquals(4, inventory.decrStackSize(3, 4).count);
		assertEquals(6, inventory.getStackInSlot(3).count);
		assertEquals(6, inventory.decrStackSize(3, 9).count);
		assertNull(inventory.getStackInSlot(3));

		assertEquals(0, inventory.getArmorValue());
		ItemStack armour = new ItemStack(new ArmorItem(301, 8, 200), 1);
		// Slot index 38 (36 + 2) addresses armorSlots[2]. At damage 100, the armour value is
		// expected to halve from 8 to 4.
		inventory.setInventorySlotContents(36 + 2, armour);
		assertSame(armour, inventory.armorSlots[2]);
		assertEquals(8, inventory.getArmorValue());
		armour.damage = 100;
		assertEquals(4, inventory.getArmorValue());
	}

	@Test
	void levelTickRunsThePlayerAndDropsTheDead() {
		level.difficulty = 0;
		player.health = 10;
		Mob dead = new Mob(level);
		dead.health = 0;
		level.spawnEntityInWorld(dead);
		ItemEntity lying = new ItemEntity(level, 17.0D, 4.2D, 16.5D, new ItemStack(Item.stoneDebris, 3));
		level.spawnEntityInWorld(lying);
		player.inventory.mainSlots[0] = new ItemStack(Item.stoneDebris, 62);
		// Over 22 ticks on peaceful, the player regains 2 health (10 to 12) and the dead mob is
		// removed. The 3 lying debris are picked up: 62 + 3 = 65 fills slot 0 to 64 and puts the
		// extra 1 in slot 1.
		for (int i = 0; i < 22; i++)
			level.tick();
		assertEquals(12, player.health);
		assertFalse(level.entityMap.all.contains(dead));
		assertFalse(level.entityMap.all.contains(lying));
		assertEquals(64, player.inventory.mainSlots[0].count);
		assertEquals(1, player.inventory.mainSlots[1].count);
	}

	@Test
	void fishingHookFliesSticksInTheGroundAndHurtsWhatItHits() {
		FishingHook hook = new FishingHook(level, player);
		hook.shoot(0.0D, -1.0D, 0.0D, 1.5F, 0.0F);
		// Shooting along (0, -1, 0) at speed 1.5 gives a motionY of -1.5.
		assertEquals(-1.5D, hook.motionY, 1e-6D);
		for (int i = 0; i < 10; i++)
			hook.tick();
		// After ten ticks the hook rests near y 4, the floor top, and one more tick leaves its y
		// unchanged.
		assertEquals(4.0F, hook.y, 0.1F);
		float stuck = hook.y;
		hook.tick();
		assertEquals(stuck, hook.y);

		// With still water at 5, 3, 5, a hook shot down from above that block ends up reporting
		// isInWater.
		level.setBlockWithMetadata(5, 3, 5, Block.stillWater.id, 0);
		FishingHook floating = new FishingHook(level, player);
		floating.setPos(5.5D, 6.0D, 5.5D);
		floating.shoot(0.0D, -1.0D, 0.0D, 1.5F, 0.0F);
		for (int i = 0; i < 10; i++)
			floating.tick();
		assertTrue(floating.isInWater());

		Mob target = new Mob(level);
		target.setPos(16.5D, 5.0D, 22.5D);
		level.spawnEntityInWorld(target);
		// The hook is cast from z 18.5 along +z at the target 4 blocks away. The loop stops on the
		// first tick that hurts the target, and the hit is expected to cost 4 of its 20 health.
		FishingHook cast = new FishingHook(level, player);
		cast.setPos(16.5D, 5.0D, 18.5D);
		cast.shoot(0.0D, 0.0D, 1.0D, 1.5F, 0.0F);
		for (int i = 0; i < 5 && target.health == 20; i++)
			cast.tick();
		assertEquals(16, target.health);
	}
}
