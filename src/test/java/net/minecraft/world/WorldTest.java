/*
 * Builds worlds in a per-test temporary game folder and checks World end to end: level data
 * written for new worlds, terrain from each generator type, cave starts that do not depend on the
 * carved chunk, save and reload, neighbour updates and scheduled ticks, light, ray tracing,
 * explosions, sky colours and entities. Most tests start from seededWorld, which writes level.dat
 * first, builds World on top of it, touches the chunks around the origin and places a player high
 * above them. stoneBox gives the light test a sealed room whose only light sources are the ones
 * the test adds.
 */
package net.minecraft.world;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import com.nbt.tag.CompoundTag;
import net.minecraft.animal.Sheep;
import net.minecraft.client.LoadingScreen;
import net.minecraft.game.physics.MovingObjectPosition;
import net.minecraft.game.physics.Vec3;
import net.minecraft.player.Player;
import net.minecraft.world.block.Block;
import net.minecraft.world.gen.OverworldCaveGenerator;
import net.minecraft.world.gen.OverworldChunkProvider;
import net.minecraft.world.gen.WorldGenerator;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldTest {
	/**
	 * JUnit injects a fresh directory before each test, so worlds named W or New<type> never carry
	 * over from another test.
	 */
	@TempDir
	File gameDir;

	/** A world under gameDir/saves/W whose level.dat already holds seed 42, so its terrain is fixed. */
	World seededWorld(String genType) throws Exception {
		// This is the same folder that World.loadLevelData(gameDir, "W") and
		// World.deleteWorld(gameDir, "W") reach, as the save-and-load test shows.
		File dir = new File(gameDir, "saves/W");
		dir.mkdirs();
		CompoundTag data = new CompoundTag();
		data.setLong("RandomSeed", 42L);
		data.setInteger("SpawnY", 64);
		data.setInteger("Difficulty", 2);
		data.setString("GenType", genType);
		CompoundTag root = new CompoundTag();
		root.setTag("Data", data);
		LoadingScreen.writeCompressed(root, new FileOutputStream(new File(dir, "level.dat")));
		World world = new World(new File(gameDir, "saves"), "W", genType);
		// Reads one block in each chunk from -2 to 2 on both axes, at x and z from -32 to 32 in
		// steps of 16, so the area the tests work in is touched before the player is placed.
		for (int cx = -2; cx <= 2; cx++)
			for (int cz = -2; cz <= 2; cz++)
				world.getBlockId(cx * 16, 64, cz * 16);
		world.thePlayer = new Player(world);
		world.thePlayer.setPosition(0.5D, 120.0D, 0.5D);
		return world;
	}

	/** A 5 x 5 x 5 stone box with air inside, its floor at y 100, around (0, 102, 0). */
	static void stoneBox(World world) {
		for (int x = -2; x <= 2; x++)
			for (int y = 100; y <= 104; y++)
				for (int z = -2; z <= 2; z++)
					world.setBlockWithNotify(x, y, z, Math.abs(x) == 2 || Math.abs(z) == 2 || y == 100 || y == 104 ? Block.stone.blockId : 0);
		// Light is settled here, so the light test's first reading shows the room dark rather than
		// a pending update.
		world.processLightUpdates();
	}

	@Test
	void newWorldWritesLevelDataAndEachGeneratorBuildsTerrain() throws Exception {
		for (String type : new String[] {WorldGenerator.TYPE_OVERWORLD, WorldGenerator.TYPE_CLASSIC, WorldGenerator.TYPE_CAVE}) {
			World fresh = new World(new File(gameDir, "saves"), "New" + type, type);
			assertTrue(fresh.newWorld);
			CompoundTag data = World.loadLevelData(gameDir, "New" + type);
			// A fresh world must have picked its own non-zero seed, since no level.dat existed
			// under New<type>.
			assertNotEquals(0L, data.getLong("RandomSeed"));
			assertEquals(WorldGenerator.getSpawnXZ()[0], data.getInteger("SpawnX"));
			assertEquals(WorldGenerator.getSpawnXZ()[1], data.getInteger("SpawnZ"));
			assertEquals(2, data.getInteger("Difficulty"));
			assertEquals(type, data.getString("GenType"));

			World world = seededWorld(type);
			int[] count = new int[Block.blocksList.length];
			// Counts every block id in a 32 by 32 column area from y 1 up to the top. The count
			// array is indexed by id, so each id read must be below blocksList.length.
			for (int x = -16; x < 16; x++)
				for (int z = -16; z < 16; z++)
					for (int y = 1; y < World.WORLD_HEIGHT; y++)
						count[world.getBlockId(x, y, z)]++;
			// The type is the failure message, so a failing assert names the generator that lacked
			// the block.
			assertTrue(count[Block.stone.blockId] > 0 && count[Block.dirt.blockId] > 0 && count[Block.grass.blockId] > 0, type);
			assertTrue(count[Block.waterStill.blockId] + count[Block.waterFlowing.blockId] > 0, type);
			assertTrue(count[Block.coalOre.blockId] > 0 && count[Block.ironOre.blockId] > 0, type);
			assertTrue(count[Block.yellowFlower.blockId] + count[Block.rose.blockId] + count[Block.leaves.blockId] > 0, type);
			// The next type's seededWorld reuses the name W, so removing the folder stops it
			// finding chunks left by the previous type.
			World.deleteWorld(gameDir, "W");
		}
		assertNotEquals(Block.bricks.blockId, new OverworldCaveGenerator(seededWorld(WorldGenerator.TYPE_CAVE), 42L).generateChunk(0, 0).getBlockID(0, 0, 0));
		// Reopens the cave world created at the start of the loop, which now has level data on
		// disk.
		World reopened = new World(new File(gameDir, "saves"), "New" + WorldGenerator.TYPE_CAVE, WorldGenerator.TYPE_CAVE);
		Player player = new Player(reopened);
		reopened.thePlayer = player;
		// The spawn column is read before spawnPlayerWithLoadedData, so the player is placed into
		// blocks that already exist. The player must end at full health (20) and at exactly
		// spawnY.
		reopened.getBlockId(reopened.spawnX, 64, reopened.spawnZ);
		reopened.spawnPlayerWithLoadedData();
		assertEquals(20, player.health);
		assertEquals(reopened.spawnY, player.posY, 1e-6D);
	}

	@Test
	void tunnelsFromOneOriginStartAlikeWhicheverChunkIsCarved() throws Exception {
		World world = seededWorld(WorldGenerator.TYPE_OVERWORLD);
		// Records the arguments of each top-level generateCaveNode call. depth rises around the
		// super call, so nested calls made while a tunnel is carved (depth above 0) record
		// nothing.
		class Tracer extends OverworldChunkProvider {
			List<String> starts = new ArrayList<>();
			int depth;

			Tracer() {
				super(world, 42L);
			}

			@Override
			protected void generateCaveNode(int chunkX, int chunkZ, byte[] blocks, double x, double y, double z, float radius, float yaw, float pitch, int step, int endStep, double heightScale) {
				// Origins within range of both chunk 0 and chunk 1 along x.
				if (depth == 0 && x >= -112.0D && x < 144.0D)
					starts.add(x + " " + y + " " + z + " " + radius + " " + yaw + " " + pitch + " " + step);
				depth++;
				super.generateCaveNode(chunkX, chunkZ, blocks, x, y, z, radius, yaw, pitch, step, endStep, heightScale);
				depth--;
			}

			List<String> trace(int chunkX) {
				// Each trace starts a new list, so the two calls below compare only their own
				// runs.
				starts = new ArrayList<>();
				generateCaves(chunkX, 0, new byte[32768]);
				return starts;
			}
		}
		Tracer tracer = new Tracer();
		List<String> first = tracer.trace(0);
		assertTrue(first.size() > 5);
		// Carving chunk 1 must give the same ordered starts as chunk 0, step included. So a
		// tunnel's start depends only on its origin, not on which chunk is being carved.
		assertEquals(first, tracer.trace(1));
	}

	@Test
	void savedWorldLoadsAgainWithItsSettingsAndChangedBlocks() throws Exception {
		World world = seededWorld(WorldGenerator.TYPE_CLASSIC);
		world.setBlockWithNotify(3, 120, 4, Block.bricks.blockId);
		world.setBlockMetadata(3, 120, 4, 5);
		world.worldTime = 1234L;
		world.saveAndFlush();

		// The overworld type passed here is ignored for an existing world: the saved classic type,
		// seed and time are what load.
		World loaded = new World(new File(gameDir, "saves"), "W", WorldGenerator.TYPE_OVERWORLD);
		assertFalse(loaded.newWorld);
		assertEquals(42L, loaded.randomSeed);
		assertEquals(1234L, loaded.worldTime);
		assertEquals(WorldGenerator.TYPE_CLASSIC, loaded.genType);
		assertEquals(world.spawnY, loaded.spawnY);
		assertEquals(Block.bricks.blockId, loaded.getBlockId(3, 120, 4));
		assertEquals(5, loaded.getBlockMetadata(3, 120, 4));
		// An untouched block deep in the terrain must match, whether it was saved or generated
		// again from the same seed.
		assertEquals(world.getBlockId(5, 40, 5), loaded.getBlockId(5, 40, 5));
		assertEquals(1234L, World.loadLevelData(gameDir, "W").getLong("Time"));

		World.deleteWorld(gameDir, "W");
		assertFalse(new File(gameDir, "saves/W").exists());
		// After deletion, loading the level data gives null instead of throwing.
		assertNull(World.loadLevelData(gameDir, "W"));
	}

	@Test
	void blockChangesNotifyNeighboursRunScheduledTicksAndKeepHeights() throws Exception {
		World world = seededWorld(WorldGenerator.TYPE_CLASSIC);
		assertTrue(world.canSeeSky(0, 120, 0));
		world.setBlockWithNotify(0, 121, 0, Block.stone.blockId);
		// The height value is one above the top block: stone at y 121 gives 122.
		assertEquals(122, world.getHeightValue(0, 0));
		assertFalse(world.canSeeSky(0, 120, 0));
		// Setting the same id again reports no change.
		assertFalse(world.setBlockWithNotify(0, 121, 0, Block.stone.blockId));

		world.setBlockWithNotify(0, 124, 0, Block.stone.blockId);
		world.setBlockWithNotify(0, 125, 0, Block.sand.blockId);
		// Removing the stone at 124 lets the sand at 125 fall through 124 and 123 until it rests
		// at 122 on the stone at 121.
		world.setBlockWithNotify(0, 124, 0, 0);
		assertEquals(Block.sand.blockId, world.getBlockId(0, 122, 0));
		assertEquals(0, world.getBlockId(0, 125, 0));

		// setBlockData places the water without notifying neighbours, so only the tick scheduled
		// below makes it spread.
		world.setBlockData(4, 120, 4, Block.waterFlowing.blockId);
		world.addScheduledTick(4, 120, 4, Block.waterFlowing.blockId);
		for (int i = 0; i < 5; i++)
			world.updateEntities();
		// The scheduled tick has not fired after five updateEntities calls; the sixth call spreads
		// the water down to y 119.
		assertEquals(0, world.getBlockId(4, 119, 4));
		world.updateEntities();
		assertEquals(Block.waterFlowing.blockId, world.getBlockId(4, 119, 4));

		List<List<Object>> boxes = new ArrayList<>();
		// The proxy records only markBlockRangeNeedsUpdate calls and returns null for every
		// method.
		world.addWorldAccess((WorldListener)Proxy.newProxyInstance(WorldListener.class.getClassLoader(), new Class[] {WorldListener.class}, (proxy, method, args) -> {
			if (method.getName().equals("markBlockRangeNeedsUpdate"))
				boxes.add(List.of(args));
			return null;
		}));
		world.markBlockRangeDirty(3, 4, 90, 80);
		// markBlockRangeDirty takes x, z and two y values in any order. The listener gets a
		// one-column box with the lower y first: (3, 90, 80) becomes 3, 80, 4 to 3, 90, 4.
		assertEquals(List.of(List.of(3, 80, 4, 3, 90, 4)), boxes);
	}

	@Test
	void lightFollowsTorchesAndRoofs() throws Exception {
		World world = seededWorld(WorldGenerator.TYPE_CLASSIC);
		stoneBox(world);
		assertEquals(0, world.getBlockLightValue(0, 102, 0));
		world.setBlockWithNotify(0, 101, 0, Block.torch.blockId);
		world.processLightUpdates();
		assertEquals(Block.lightValue[Block.torch.blockId], world.getBlockLightValue(0, 101, 0));
		// The torch cell gets the torch's full light value, and the cell above it gets one less.
		assertEquals(Block.lightValue[Block.torch.blockId] - 1, world.getBlockLightValue(0, 102, 0));
		// The 0.001 margin lets the centre be as bright as the corner cell (1, 103, 1) and still
		// pass.
		assertTrue(world.getLightBrightness(0, 102, 0) > world.getLightBrightness(1, 103, 1) - 0.001F);

		world.setBlockWithNotify(0, 104, 0, 0);
		world.processLightUpdates();
		// With the roof cell at (0, 104, 0) removed, the cell directly below it gets full sky
		// light, 15. Putting the stone back brings it below 15 again.
		assertEquals(15, world.getSavedLightValueForType(EnumSkyBlock.SKY, 0, 103, 0));
		world.setBlockWithNotify(0, 104, 0, Block.stone.blockId);
		world.processLightUpdates();
		assertTrue(world.getSavedLightValueForType(EnumSkyBlock.SKY, 0, 103, 0) < 15);
	}

	@Test
	void rayTraceExplosionAndSkyFollowTheWorld() throws Exception {
		World world = seededWorld(WorldGenerator.TYPE_CLASSIC);
		world.setBlockWithNotify(0, 120, 5, Block.stone.blockId);
		world.setBlockWithNotify(0, 120, 8, Block.stone.blockId);
		MovingObjectPosition hit = world.rayTraceBlocks(new Vec3(0.5D, 120.5D, 0.5D), new Vec3(0.5D, 120.5D, 12.5D));
		// The ray along z at y 120.5 stops at the nearer stone, z 5, not the one at z 8. One block
		// higher it meets nothing and gives null.
		assertEquals(5, hit.z);
		assertNull(world.rayTraceBlocks(new Vec3(0.5D, 121.5D, 0.5D), new Vec3(0.5D, 121.5D, 12.5D)));

		Sheep sheep = new Sheep(world);
		sheep.setPosition(2.5D, 121.0D, 8.5D);
		world.spawnEntity(sheep);
		int health = sheep.health;
		// A power-4 blast centred at z 7.5, with no exploding entity, must clear the stone at z 8
		// and hurt the sheep about two blocks away.
		world.createExplosion(null, 0.5D, 120.5D, 7.5D, 4.0F);
		assertEquals(0, world.getBlockId(0, 120, 8));
		assertTrue(sheep.health < health);

		world.worldTime = 3600L;
		Vec3 noon = world.getSkyColor(0.0F);
		Vec3 noonFog = world.getFogColor(0.0F);
		Vec3 noonClouds = world.getCloudColor(0.0F);
		assertEquals(0.0F, world.getCelestialAngle(0.0F), 1e-4F);
		world.worldTime = 15600L;
		// Moving from 3600 to 15600 ticks turns the celestial angle from 0 to 0.5, so 12000 ticks
		// are half a turn. Sky, fog and cloud colours all lose blue at that angle.
		assertEquals(0.5F, world.getCelestialAngle(0.0F), 1e-4F);
		assertTrue(world.getSkyColor(0.0F).zCoord < noon.zCoord);
		assertTrue(world.getFogColor(0.0F).zCoord < noonFog.zCoord);
		assertTrue(world.getCloudColor(0.0F).zCoord < noonClouds.zCoord);
	}

	@Test
	void entitiesSpawnMoveAreFoundAndKilled() throws Exception {
		World world = seededWorld(WorldGenerator.TYPE_CLASSIC);
		world.spawnPlayerWithLoadedData();
		Sheep sheep = new Sheep(world);
		sheep.setPosition(4.5D, 124.0D, 4.5D);
		world.spawnEntity(sheep);
		// The sheep is counted as soon as spawnEntity returns, before any update.
		assertEquals(1, world.countEntitiesOfType(Sheep.class));
		world.updateEntitiesList();
		// One updateEntitiesList call already moves the sheep down from y 124.
		assertTrue(sheep.posY < 124.0D);

		List near = world.getEntitiesWithinAABBExcluding(world.thePlayer, sheep.boundingBox.grow(1, 1, 1));
		assertEquals(List.of(sheep), near);
		world.killall();
		world.updateEntitiesList();
		assertEquals(0, world.countEntitiesOfType(Sheep.class));
		// killall removes the sheep, but the player spawned at the start of the test still counts
		// after the next update.
		assertEquals(1, world.countEntitiesOfType(Player.class));
	}
}
