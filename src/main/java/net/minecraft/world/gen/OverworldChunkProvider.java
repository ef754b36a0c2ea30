/*
 * Builds overworld chunks in stages and then decorates them in the world. generateChunk reseeds
 * the shared Random from the chunk coordinates and fills a 16x16x128 byte array in three passes.
 * generateTerrain turns a coarse 5x17x5 density grid into stone and water. replaceBlocks swaps the
 * upper stone layers for grass, dirt, sand or gravel and lays bedrock at the bottom, and
 * generateCaves carves tunnels traced from origins in the chunks around it. populate runs later
 * against the World, placing ores, lakes, possibly one registered structure, plants and liquid
 * clusters. Every stage draws from the one rand field, so the call order and the number of draws
 * fix the output for a seed.
 */
package net.minecraft.world.gen;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.block.Block;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkPopulator;
import net.minecraft.world.gen.feature.ClusterGenerator;
import net.minecraft.world.gen.feature.LakeGenerator;
import net.minecraft.world.gen.feature.OreGenerator;
import net.minecraft.world.gen.feature.PlantGenerator;
import net.minecraft.game.world.structure.GeneratedStructure;
import net.minecraft.game.world.structure.StructureRuinedTower;
import net.minecraft.game.world.structure.StructureWell;
import net.minecraft.game.world.terrain.noise.alpha.NoiseGeneratorOctavesAlpha;
import util.MathHelper;

public class OverworldChunkProvider extends BaseChunkProvider implements ChunkPopulator {
  /**
   * Each generator gets its octave count and its permutation from rand in the constructor, in
   * declaration order.
   */
  private NoiseGeneratorOctavesAlpha noiseGen1;
  private NoiseGeneratorOctavesAlpha noiseGen2;
  private NoiseGeneratorOctavesAlpha noiseGen3;
  private NoiseGeneratorOctavesAlpha noiseGen4;
  private NoiseGeneratorOctavesAlpha noiseGen5;
  private NoiseGeneratorOctavesAlpha noiseGen6;
  private NoiseGeneratorOctavesAlpha noiseGen7;
  private NoiseGeneratorOctavesAlpha lakeNoise;
  /**
   * Density grid of 5*17*5 = 425 values, indexed (x*5 + z)*17 + y; initializeNoiseField allocates
   * it on first use and then refills it for each chunk.
   */
  private double[] noiseArray;
  /**
   * One value per column of a 16x16 chunk, indexed x + z*16; each call replaces the array with the
   * one generateNoiseOctaves returns.
   */
  private double[] sandNoise = new double[256];
  private double[] gravelNoise = new double[256];
  private double[] stoneNoise = new double[256];
  /**
   * Scratch buffers refilled by initializeNoiseField: noise6 and noise7 hold one value per grid
   * column, noise1 to noise3 one value per grid point.
   */
  double[] noise3;
  double[] noise1;
  double[] noise2;
  double[] noise6;
  double[] noise7;
  int[][] unused = new int[32][32];

  /**
   * The generators are created one after another from the same Random, so reordering or adding one
   * changes the permutation of every later generator for the same seed.
   */
  public OverworldChunkProvider(World world, Long seed) {
    super(world, seed);
    this.rand = new Random(seed.longValue());
    this.noiseGen1 = new NoiseGeneratorOctavesAlpha(this.rand, 16);
    this.noiseGen2 = new NoiseGeneratorOctavesAlpha(this.rand, 16);
    this.noiseGen3 = new NoiseGeneratorOctavesAlpha(this.rand, 8);
    this.noiseGen4 = new NoiseGeneratorOctavesAlpha(this.rand, 4);
    this.noiseGen5 = new NoiseGeneratorOctavesAlpha(this.rand, 4);
    this.noiseGen6 = new NoiseGeneratorOctavesAlpha(this.rand, 10);
    this.noiseGen7 = new NoiseGeneratorOctavesAlpha(this.rand, 16);
    this.lakeNoise = new NoiseGeneratorOctavesAlpha(this.rand, 8);
    // Each structures entry is {GeneratedStructure, Integer rarity}; populate tries the chosen
    // entry when nextInt(rarity) < 2, so the well has a 2 in 1000 chance once it is picked.
    structures.add(new Object[]{new StructureWell(), Integer.valueOf(1000)});
    structures.add(new Object[]{new StructureRuinedTower(world), Integer.valueOf(700)});
  }

  /**
   * Splits the chunk into 4x4 horizontal cells of 4 blocks and 16 vertical cells of 8 blocks. It
   * reads density at the cell corners and trilinearly interpolates it to every block. Positive
   * density gives stone; anything else gives still water below y 64 and air above it.
   */
  public void generateTerrain(int chunkX, int chunkZ, byte[] blocks) {
    int cellsPerChunk = 4;
    int seaLevel = 64;
    int sizeX = cellsPerChunk + 1;
    int sizeY = 17;
    int sizeZ = cellsPerChunk + 1;
    // The grid origin is in cell units (chunkX*4), so neighbouring chunks share their edge samples
    // and the terrain meets without seams.
    this.noiseArray = this.initializeNoiseField(this.noiseArray, chunkX * cellsPerChunk, 0, chunkZ * cellsPerChunk, sizeX, sizeY, sizeZ);

    for (int cellX = 0; cellX < cellsPerChunk; ++cellX) {
      for (int cellZ = 0; cellZ < cellsPerChunk; ++cellZ) {
        for (int cellY = 0; cellY < 16; ++cellY) {
          double yStep = 0.125D;
          // Reads the four bottom corners of the cell, using the same (x*sizeZ + z)*sizeY + y
          // order in which initializeNoiseField writes the grid.
          double noise00 = this.noiseArray[((cellX + 0) * sizeZ + cellZ + 0) * sizeY + cellY + 0];
          double noise01 = this.noiseArray[((cellX + 0) * sizeZ + cellZ + 1) * sizeY + cellY + 0];
          double noise10 = this.noiseArray[((cellX + 1) * sizeZ + cellZ + 0) * sizeY + cellY + 0];
          double noise11 = this.noiseArray[((cellX + 1) * sizeZ + cellZ + 1) * sizeY + cellY + 0];
          // The per-block vertical increment is one eighth of the difference between this corner
          // and the one above, because a cell is 8 blocks tall.
          double noiseStep00 = (this.noiseArray[((cellX + 0) * sizeZ + cellZ + 0) * sizeY + cellY + 1] - noise00) * yStep;
          double noiseStep01 = (this.noiseArray[((cellX + 0) * sizeZ + cellZ + 1) * sizeY + cellY + 1] - noise01) * yStep;
          double noiseStep10 = (this.noiseArray[((cellX + 1) * sizeZ + cellZ + 0) * sizeY + cellY + 1] - noise10) * yStep;
          double noiseStep11 = (this.noiseArray[((cellX + 1) * sizeZ + cellZ + 1) * sizeY + cellY + 1] - noise11) * yStep;

          for (int subY = 0; subY < 8; ++subY) {
            double xStep = 0.25D;
            double rowStart = noise00;
            double rowEnd = noise01;
            // The row ends move a quarter of the way along x per block, since a cell is 4 blocks
            // wide.
            double rowStartStep = (noise10 - noise00) * xStep;
            double rowEndStep = (noise11 - noise01) * xStep;

            for (int subX = 0; subX < 4; ++subX) {
              // block index layout: x << 11 | z << 7 | y
              int index = subX + cellX * 4 << 11 | 0 + cellZ * 4 << 7 | cellY * 8 + subY;
              // With index = x*2048 + z*128 + y, adding 128 moves one block along z; for example,
              // block x=5, z=2, y=70 sits at 10240 + 256 + 70 = 10566.
              int indexStride = 128;
              double zStep = 0.25D;
              double density = rowStart;
              double densityStep = (rowEnd - rowStart) * zStep;

              for (int subZ = 0; subZ < 4; ++subZ) {
                int blockId = 0;

                // Water is set first and stone overrides it, so solid density wins even below sea
                // level.
                if (cellY * 8 + subY < seaLevel) {
                  blockId = Block.waterStill.blockId;
                }

                if (density > 0.0D) {
                  blockId = Block.stone.blockId;
                }

                blocks[index] = (byte) blockId;
                index += indexStride;
                density += densityStep;
              }

              rowStart += rowStartStep;
              rowEnd += rowEndStep;
            }

            // After each block layer, the corner values climb one step toward the cell's top
            // corners.
            noise00 += noiseStep00;
            noise01 += noiseStep01;
            noise10 += noiseStep10;
            noise11 += noiseStep11;
          }
        }
      }
    }
  }

  /**
   * Scans each column from y 127 down, turning the first stone under air into a surface block and
   * the next depth stones into filler. remaining is -1 while no surface is open, and counts down
   * through the filler after one starts. It makes at least 128 rand draws per column for bedrock,
   * plus the jitter draws.
   */
  public void replaceBlocks(int chunkX, int chunkZ, byte[] blocks) {
    int seaLevel = 64;
    double scale = 0.03125D;
    this.sandNoise = this.noiseGen4.generateNoiseOctaves(this.sandNoise, chunkX * 16, chunkZ * 16, 0.0D, 16,
            16, 1, scale, scale, 1.0D);
    // Gravel noise is sampled with the x and z arguments swapped and at a fixed y offset, so it
    // reads a different slice of the same generator as the sand noise.
    this.gravelNoise = this.noiseGen4.generateNoiseOctaves(this.gravelNoise, chunkZ * 16, 109.0134D, chunkX * 16,
            16, 1, 16, scale, 1.0D, scale);
    this.stoneNoise = this.noiseGen5.generateNoiseOctaves(this.stoneNoise, chunkX * 16, chunkZ * 16, 0.0D,
            16, 16, 1, scale * 2.0D, scale * 2.0D, scale * 2.0D);

    for (int x = 0; x < 16; ++x) {
      for (int z = 0; z < 16; ++z) {
        // Sand needs noise above 0 after up to 0.2 of jitter, and gravel needs noise above 3, so
        // sand is far more common.
        boolean sand = this.sandNoise[x + z * 16] + this.rand.nextDouble() * 0.2D > 0.0D;
        boolean gravel = this.gravelNoise[x + z * 16] + this.rand.nextDouble() * 0.2D > 3.0D;
        // Surface depth is stoneNoise/3 + 3 plus up to 0.25, truncated toward zero; noise of -3
        // gives 2.x, so 2 filler blocks, and noise of -9 or lower gives 0 or less, which exposes
        // bare stone.
        int depth = (int) (this.stoneNoise[x + z * 16] / 3.0D + 3.0D + this.rand.nextDouble() * 0.25D);
        int remaining = -1;
        // These persist down the column: a later surface reuses whatever an earlier one chose
        // unless a branch below replaces it.
        byte topBlock = (byte) Block.grass.blockId;
        byte fillerBlock = (byte) Block.dirt.blockId;

        for (int y = 127; y >= 0; --y) {
          int index = (x * 16 + z) * 128 + y;

          // rand.nextInt(6) - 1 ranges from -1 to 4, so y 0 becomes bedrock unless the draw is 0,
          // and y 4 only when the draw is 5.
          if (y <= 0 + this.rand.nextInt(6) - 1) {
            blocks[index] = (byte) Block.bedrock.blockId;
          } else {
            byte block = blocks[index];

            // Air closes the current layer, so stone under an overhang starts a new surface. Water
            // is neither air nor stone, so it leaves remaining unchanged.
            if (block == 0) {
              remaining = -1;
            } else if (block == Block.stone.blockId) {
              if (remaining == -1) {
                if (depth <= 0) {
                  topBlock = 0;
                  fillerBlock = (byte) Block.stone.blockId;
                } else if (y >= seaLevel - 4 && y <= seaLevel + 1) {
                  topBlock = (byte) Block.grass.blockId;
                  fillerBlock = (byte) Block.dirt.blockId;

                  if (gravel) {
                    topBlock = 0;
                  }

                  if (gravel) {
                    fillerBlock = (byte) Block.gravel.blockId;
                  }

                  if (sand) {
                    topBlock = (byte) Block.sand.blockId;
                  }

                  if (sand) {
                    fillerBlock = (byte) Block.sand.blockId;
                  }
                }

                // An empty top below sea level is filled with water so the surface has no air
                // pockets under the sea.
                if (y < seaLevel && topBlock == 0) {
                  topBlock = (byte) Block.waterStill.blockId;
                }

                remaining = depth;

                // Surfaces at y 63 or higher get topBlock; lower ones start straight with filler.
                if (y >= seaLevel - 1) {
                  blocks[index] = topBlock;
                } else {
                  blocks[index] = fillerBlock;
                }
              } else if (remaining > 0) {
                --remaining;
                blocks[index] = fillerBlock;
              }
            }
          }
        }
      }
    }
  }

  @Override
  public Chunk generateChunk(int chunkX, int chunkZ) {
    // Seeding from the coordinates makes the jitter in replaceBlocks depend only on where the
    // chunk is, not on which chunks were generated before it.
    this.rand.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
    // 16 * 16 * 128 = 32768 blocks, stored at (x*16 + z)*128 + y.
    byte[] blocks = new byte[32768];
    Chunk chunk = new Chunk(this.worldObj, blocks, chunkX, chunkZ);
    this.generateTerrain(chunkX, chunkZ, blocks);
    this.replaceBlocks(chunkX, chunkZ, blocks);
    // Caves run after surfacing, so they cut through grass and dirt that are already placed.
    this.generateCaves(chunkX, chunkZ, blocks);
    chunk.generateHeightMap();
    return chunk;
  }

  /**
   * Passing -1 as step marks a large node: it starts halfway along with a radius of 1 to 7 and
   * half height, and the loop breaks after its first successful carve, which leaves one flattened
   * room.
   */
  protected void generateLargeCaveNode(int chunkX, int chunkZ, byte[] blocks, double posX, double posY, double posZ) {
    this.generateCaveNode(chunkX, chunkZ, blocks, posX, posY, posZ, 1.0F + this.rand.nextFloat() * 6.0F, 0.0F,
            0.0F, -1, -1, 0.5D);
  }

  /**
   * Walks a tunnel step by step, steering yaw and pitch with smoothed random changes and carving
   * an ellipsoid around each position. Only the part inside chunk (chunkX, chunkZ) is written; the
   * same walk is replayed for each chunk it crosses.
   */
  protected void generateCaveNode(int chunkX, int chunkZ, byte[] blocks, double posX, double posY, double posZ, float radius, float yaw, float pitch, int step, int endStep, double heightScale) {
    double centerX = chunkX * 16 + 8;
    double centerZ = chunkZ * 16 + 8;
    float yawChange = 0.0F;
    float pitchChange = 0.0F;
    // A Random of its own, seeded from the shared one's next draw, so the caller's later draws do
    // not depend on how many draws this node makes before it stops for the chunk being built.
    Random rand = new Random(this.rand.nextLong());
    if (endStep <= 0) {
      int maxLength = 112;
      // A length of 0 or less picks a random one: 112 - nextInt(28), that is 85 to 112 steps.
      endStep = maxLength - rand.nextInt(maxLength / 4);
    }

    boolean largeNode = false;

    if (step == -1) {
      step = endStep / 2;
      largeNode = true;
    }

    // The branch point falls in [endStep/4, 3*endStep/4); for 100 steps, that is steps 25 to 74.
    int branchStep = rand.nextInt(endStep / 2) + endStep / 4;

    // One tunnel in six is steep: its pitch decays by 0.92 per step instead of 0.7, so it keeps
    // climbing or falling for longer.
    for (boolean steep = rand.nextInt(6) == 0; step < endStep; ++step) {
      // The radius follows a sine over the walk, so the tunnel is thin at both ends and widest
      // midway; with radius 3, the midpoint gives 1.5 + 3 = 4.5.
      double horizontalRadius = 1.5D + MathHelper.sin(step * 3.1415927F / endStep) * radius * 1.0F;
      double verticalRadius = horizontalRadius * heightScale;
      float horizontalDelta = MathHelper.cos(pitch);
      float verticalDelta = MathHelper.sin(pitch);
      posX += MathHelper.cos(yaw) * horizontalDelta;
      posY += verticalDelta;
      posZ += MathHelper.sin(yaw) * horizontalDelta;

      if (steep) {
        pitch *= 0.92F;
      } else {
        pitch *= 0.7F;
      }

      // The steering deltas are damped and then jittered each step, so direction changes stay
      // gradual instead of jumping.
      pitch += pitchChange * 0.1F;
      yaw += yawChange * 0.1F;
      pitchChange *= 0.9F;
      yawChange *= 0.75F;
      pitchChange += (rand.nextFloat() - rand.nextFloat()) * rand.nextFloat() * 2.0F;
      yawChange += (rand.nextFloat() - rand.nextFloat()) * rand.nextFloat() * 4.0F;

      // At the branch step, a tunnel splits into two thinner tunnels at plus and minus 90 degrees
      // that share the remaining steps, and the parent stops.
      if (!largeNode && step == branchStep && radius > 1.0F) {
        // The branches seed from this node's Random, so the shared one is not drawn from only in
        // the chunks that the walk reaches up to here.
        Random shared = this.rand;
        this.rand = rand;
        this.generateCaveNode(chunkX, chunkZ, blocks, posX, posY, posZ, rand.nextFloat() * 0.5F + 0.5F,
                yaw - 1.5707964F, pitch / 3.0F, step, endStep, 1.0D);
        this.generateCaveNode(chunkX, chunkZ, blocks, posX, posY, posZ, rand.nextFloat() * 0.5F + 0.5F,
                yaw + 1.5707964F, pitch / 3.0F, step, endStep, 1.0D);
        this.rand = shared;
        return;
      }

      // Ordinary tunnels skip carving on about one step in four but still advance.
      if (largeNode || rand.nextInt(4) != 0) {
        double dx = posX - centerX;
        double dz = posZ - centerZ;
        double remainingSteps = endStep - step;
        double maxDistance = radius + 2.0F + 16.0F;

        // Stops the walk early when the horizontal distance to the chunk centre, less the steps
        // left, exceeds radius + 18, since the tunnel can no longer reach this chunk.
        if (dx * dx + dz * dz - remainingSteps * remainingSteps > maxDistance * maxDistance) {
          return;
        }

        // Carves only while the position is within 16 blocks, plus twice the radius, of the chunk
        // centre.
        if (posX >= centerX - 16.0D - horizontalRadius * 2.0D && posZ >= centerZ - 16.0D - horizontalRadius * 2.0D && posX <= centerX + 16.0D + horizontalRadius * 2.0D && posZ <= centerZ + 16.0D + horizontalRadius * 2.0D) {
          // The bounding box is converted to chunk-local coordinates, padded by one block on each
          // side, and clamped to the chunk and to y 1 to 120.
          int minX = MathHelper.floorDouble(posX - horizontalRadius) - chunkX * 16 - 1;
          int maxX = MathHelper.floorDouble(posX + horizontalRadius) - chunkX * 16 + 1;
          int minY = MathHelper.floorDouble(posY - verticalRadius) - 1;
          int maxY = MathHelper.floorDouble(posY + verticalRadius) + 1;
          int minZ = MathHelper.floorDouble(posZ - horizontalRadius) - chunkZ * 16 - 1;
          int maxZ = MathHelper.floorDouble(posZ + horizontalRadius) - chunkZ * 16 + 1;

          if (minX < 0) {
            minX = 0;
          }

          if (maxX > 16) {
            maxX = 16;
          }

          if (minY < 1) {
            minY = 1;
          }

          if (maxY > 120) {
            maxY = 120;
          }

          if (minZ < 0) {
            minZ = 0;
          }

          if (maxZ > 16) {
            maxZ = 16;
          }

          // Carving is abandoned for this step if the box or its rim touches water, so caves do
          // not drain into lakes or seas.
          boolean hitWater = false;

          for (int x = minX; !hitWater && x < maxX; ++x) {
            for (int z = minZ; !hitWater && z < maxZ; ++z) {
              // The scan runs from maxY+1 down to minY-1, which can fall outside 0..127, hence the
              // range guard below.
              for (int y = maxY + 1; !hitWater && y >= minY - 1; --y) {
                int index = (x * 16 + z) * 128 + y;

                if (y >= 0 && y < World.WORLD_HEIGHT) {
                  if (blocks[index] == Block.waterFlowing.blockId || blocks[index] == Block.waterStill.blockId) {
                    hitWater = true;
                  }

                  // only the shell of the box needs checking
                  if (y != minY - 1 && x != minX && x != maxX - 1 && z != minZ && z != maxZ - 1) {
                    // The loop's decrement then lands on minY-1, so an interior column checks only
                    // maxY+1 and minY-1.
                    y = minY;
                  }
                }
              }
            }
          }

          if (!hitWater) {
            for (int x = minX; x < maxX; ++x) {
              // The offsets are normalised by the radius and measured to block centres (+0.5), so
              // the sum of their squares below 1 means the block lies inside the ellipsoid.
              double scaleX = (x + chunkX * 16 + 0.5D - posX) / horizontalRadius;

              for (int z = minZ; z < maxZ; ++z) {
                double scaleZ = (z + chunkZ * 16 + 0.5D - posZ) / horizontalRadius;
                int index = (x * 16 + z) * 128 + maxY;
                boolean hitGrass = false;

                for (int y = maxY - 1; y >= minY; --y) {
                  double scaleY = (y + 0.5D - posY) / verticalRadius;

                  // scaleY > -0.7 cuts off the lowest part of the ellipsoid, which gives caves
                  // flat floors.
                  if (scaleY > -0.7D && scaleX * scaleX + scaleY * scaleY + scaleZ * scaleZ < 1.0D) {
                    byte block = blocks[index];

                    if (block == Block.grass.blockId) {
                      hitGrass = true;
                    }

                    if (block == Block.stone.blockId || block == Block.dirt.blockId || block == Block.grass.blockId) {
                      // Blocks carved below y 10 become flowing lava instead of air.
                      if (y < 10) {
                        blocks[index] = (byte) Block.lavaFlowing.blockId;
                      } else {
                        blocks[index] = 0;

                        // Once grass has been dug out above, dirt exposed just below is turned to
                        // grass so the opening shows a grassy floor.
                        if (hitGrass && blocks[index - 1] == Block.dirt.blockId) {
                          blocks[index - 1] = (byte) Block.grass.blockId;
                        }
                      }
                    }
                  }

                  --index;
                }
              }
            }

            if (largeNode) {
              break;
            }
          }
        }
      }
    }
  }

  /**
   * Looks at every chunk within 8 of the target (17x17 origins). Each origin is seeded from the
   * world seed and its own coordinates, so a tunnel starting in a neighbour is traced the same way
   * whichever chunk is being built, and each pass carves only its own slice.
   */
  protected void generateCaves(int chunkX, int chunkZ, byte[] blocks) {
    int range = 8;
    this.rand.setSeed(this.worldObj.randomSeed);
    long seedX = this.rand.nextLong();
    long seedZ = this.rand.nextLong();

    for (int originX = chunkX - range; originX <= chunkX + range; ++originX) {
      for (int originZ = chunkZ - range; originZ <= chunkZ + range; ++originZ) {
        // seed/2*2 + 1 forces both multipliers to be odd before they are combined with the origin
        // coordinates.
        long chunkSeed = originX * (seedX / 2L * 2L + 1L) + originZ * (seedZ / 2L * 2L + 1L) ^ this.worldObj.randomSeed;
        this.rand.setSeed(chunkSeed);
        // Nested nextInt calls skew the count toward small values, with at most 39, and the check
        // below keeps it only for about one origin in fifteen.
        int caveCount = this.rand.nextInt(this.rand.nextInt(this.rand.nextInt(40) + 1) + 1);

        if (this.rand.nextInt(15) != 0) {
          caveCount = 0;
        }

        for (int cave = 0; cave < caveCount; ++cave) {
          double x = originX * 16 + this.rand.nextInt(16);
          // Nested bounds bias starting heights low, in the range 0 to 126.
          double y = this.rand.nextInt(this.rand.nextInt(120) + 8);
          double z = originZ * 16 + this.rand.nextInt(16);
          int tunnels = 1;

          // One start in four also gets a large room and up to three extra tunnels.
          if (this.rand.nextInt(4) == 0) {
            this.generateLargeCaveNode(chunkX, chunkZ, blocks, x, y, z);
            tunnels += this.rand.nextInt(4);
          }

          for (int tunnel = 0; tunnel < tunnels; ++tunnel) {
            float yaw = this.rand.nextFloat() * 3.1415927F * 2.0F;
            // Starting pitch is within -0.25 to 0.25 radians, so tunnels begin nearly level.
            float pitch = (this.rand.nextFloat() - 0.5F) * 2.0F / 8.0F;
            float radius = this.rand.nextFloat() * 2.0F + this.rand.nextFloat();
            // Passing 0 for both step and endStep makes the node pick a random length and run as
            // an ordinary, branching tunnel.
            this.generateCaveNode(chunkX, chunkZ, blocks, x, y, z, radius, yaw, pitch, 0, 0, 1.0D);
          }
        }
      }
    }
  }

  /**
   * Fills the density grid in x, z, y order. For each column, noise6 sets a vertical scale and
   * noise7 a height offset; for each point, noise3 blends between noise1 and noise2, and a falloff
   * by distance from the column centre is subtracted.
   */
  private double[] initializeNoiseField(double[] noise, int x, int y, int z, int sizeX, int sizeY, int sizeZ) {
    if (noise == null) {
      noise = new double[sizeX * sizeY * sizeZ];
    }

    double horizontalScale = 684.412D;
    double verticalScale = 684.412D;
    this.noise6 = this.noiseGen6.generateNoiseOctaves(this.noise6, x, y, z, sizeX, 1, sizeZ, 1.0D, 0.0D, 1.0D);
    this.noise7 = this.noiseGen7.generateNoiseOctaves(this.noise7, x, y, z, sizeX, 1, sizeZ, 100.0D, 0.0D, 100.0D);
    this.noise3 = this.noiseGen3.generateNoiseOctaves(this.noise3, x, y, z, sizeX, sizeY, sizeZ, horizontalScale / 80.0D, verticalScale / 160.0D, horizontalScale / 80.0D);
    this.noise1 = this.noiseGen1.generateNoiseOctaves(this.noise1, x, y, z, sizeX, sizeY, sizeZ, horizontalScale, verticalScale, horizontalScale);
    this.noise2 = this.noiseGen2.generateNoiseOctaves(this.noise2, x, y, z, sizeX, sizeY, sizeZ, horizontalScale, verticalScale, horizontalScale);
    int index = 0;
    int columnIndex = 0;

    for (int ix = 0; ix < sizeX; ++ix) {
      for (int iz = 0; iz < sizeZ; ++iz) {
        // scale is clamped to at most 1 and later raised by 0.5, so it ends between 0.5 and 1.5
        // when noise6 is at least -256.
        double scale = (this.noise6[columnIndex] + 256.0D) / 512.0D;

        if (scale > 1.0D) {
          scale = 1.0D;
        }

        double unusedLimit = 0.0D;
        // depth becomes |noise7/8000| * 3 - 3. Negative results are halved, clamped at -1 and
        // divided by 2.8, and the scale is forced to 0; positive results are clamped at 1 and
        // divided by 6. For example, noise7 = 16000 gives 3, which is clamped to 1 and becomes
        // 1/6.
        double depth = this.noise7[columnIndex] / 8000.0D;

        if (depth < 0.0D) {
          depth = -depth;
        }

        depth = depth * 3.0D - 3.0D;

        if (depth < 0.0D) {
          depth /= 2.0D;

          if (depth < -1.0D) {
            depth = -1.0D;
          }

          depth /= 1.4D;
          depth /= 2.0D;
          scale = 0.0D;
        } else {
          if (depth > 1.0D) {
            depth = 1.0D;
          }

          depth /= 6.0D;
        }

        scale += 0.5D;
        depth = depth * sizeY / 16.0D;
        ++columnIndex;
        // With sizeY 17, the centre sits at 8.5 grid layers, shifted by four times the depth.
        double center = sizeY / 2.0D + depth * 4.0D;

        for (int iy = 0; iy < sizeY; ++iy) {
          double bottomLimit = 0.0D;
          // Below the centre, the falloff is negative and multiplied by 4, so subtracting it makes
          // density rise fast; with scale 0.5 at layer 4 and centre 8.5, the falloff is -432.
          double falloff = (iy - center) * 12.0D / scale;

          if (falloff < 0.0D) {
            falloff *= 4.0D;
          }

          double minNoise = this.noise1[index] / 512.0D;
          double maxNoise = this.noise2[index] / 512.0D;
          // mainNoise outside 0..1 selects noise1 or noise2 outright; inside, it interpolates
          // linearly between them.
          double mainNoise = (this.noise3[index] / 10.0D + 1.0D) / 2.0D;
          double density;

          if (mainNoise < 0.0D) {
            density = minNoise;
          } else if (mainNoise > 1.0D) {
            density = maxNoise;
          } else {
            density = minNoise + (maxNoise - minNoise) * mainNoise;
          }

          density -= falloff;
          double blend;

          // Layers 14 to 16 are pulled toward -10 with weights 1/3, 2/3 and 1, which keeps the top
          // of the world open.
          if (iy > sizeY - 4) {
            blend = (float) (iy - (sizeY - 4)) / 3.0F;
            density = density * (1.0D - blend) + -10.0D * blend;
          }

          if (iy < bottomLimit) {
            blend = (bottomLimit - iy) / 4.0D;

            if (blend < 0.0D) {
              blend = 0.0D;
            }

            if (blend > 1.0D) {
              blend = 1.0D;
            }

            density = density * (1.0D - blend) + -10.0D * blend;
          }

          noise[index] = density;
          ++index;
        }
      }
    }

    return noise;
  }

  @Override
  public boolean chunkExists(int chunkX, int chunkZ) {
    return true;
  }

  @Override
  public void populate(ChunkPopulator populator, int chunkX, int chunkZ) {
    this.rand.setSeed(chunkX * 318279123L + chunkZ * 919871212L);
    int blockX = chunkX << 4;
    int blockZ = chunkZ << 4;
    int posX;
    int posY;
    int posZ;

    // chunkZ is reused as a loop counter and coordinate from here on
    for (int i = 0; i < BaseChunkProvider.ORES_NECESSARY.length; i++) {
      // Each ORES_NECESSARY row gives the block id, the number of attempts and the exclusive y
      // bound.
      for (chunkZ = 0; chunkZ < BaseChunkProvider.ORES_NECESSARY[i][1]; ++chunkZ) {
        posX = blockX + this.rand.nextInt(16);
        posY = this.rand.nextInt(BaseChunkProvider.ORES_NECESSARY[i][2]);
        posZ = blockZ + this.rand.nextInt(16);
        (new OreGenerator(BaseChunkProvider.ORES_NECESSARY[i][0])).generate(this.worldObj, this.rand, posX, posY, posZ);
      }
    }

    for (int i = 0; i < BaseChunkProvider.ORES_OPTIONAL.length; i++) {
      // Each ORES_OPTIONAL row makes one attempt with a 1 in [1] chance, using [0] and [2] as
      // above.
      if (this.rand.nextInt(BaseChunkProvider.ORES_OPTIONAL[i][1]) == 0) {
        chunkZ = blockX + this.rand.nextInt(16);
        posY = this.rand.nextInt(BaseChunkProvider.ORES_OPTIONAL[i][2]);
        posZ = blockZ + this.rand.nextInt(16);
        (new OreGenerator(BaseChunkProvider.ORES_OPTIONAL[i][0])).generate(this.worldObj, this.rand, chunkZ, posY, posZ);
      }
    }

    int featureX = blockX;
    int noiseZ = chunkZ * 16;
    this.rand.setSeed(this.worldObj.randomSeed);
    // seed/2*2 + 1 makes both multipliers odd.
    long seedX = this.rand.nextLong() / 2L * 2L + 1L;
    long seedZ = this.rand.nextLong() / 2L * 2L + 1L;
    this.rand.setSeed(blockZ * seedX + chunkZ * seedZ ^ this.worldObj.randomSeed);
    double unusedScale = 0.25D;
    double noiseScale = 0.5D;
    // Lake count is (noise/8 + 4 + up to 4)/3, truncated; with noise 0 and a draw of 0.5, that
    // gives (2 + 4)/3 = 2. Strongly negative noise is clamped to 0 below.
    int lakes = (int) ((this.lakeNoise.generateNoiseOctaves(featureX * noiseScale, noiseZ * noiseScale) / 8.0D + this.rand.nextDouble() * 4.0D + 4.0D) / 3.0D);

    if (lakes < 0) {
      lakes = 0;
    }

    LakeGenerator lakeGenerator = new LakeGenerator();

    int lake;

    for (lake = 0; lake < lakes; ++lake) {
      posX = blockX + this.rand.nextInt(16) + 8;
      posZ = blockZ + this.rand.nextInt(16) + 8;
      // Scale is reset before each lake on the one shared generator instance.
      lakeGenerator.setScale(1.0D, 1.0D, 1.0D);
      lakeGenerator.generate(this.worldObj, this.rand, posX, this.worldObj.getHeightValue(posX, posZ), posZ);
    }

    // Picks one structure entry uniformly, then applies that entry's rarity roll; canGenerate is
    // checked at the surface height before generating.
    int structureIndex = this.rand.nextInt(this.structures.size());
    if (this.rand.nextInt(((Integer) this.structures.get(structureIndex)[1]).intValue()) < 2) {
      posX = blockX + this.rand.nextInt(16) + 8;
      posZ = blockZ + this.rand.nextInt(16) + 8;
      if (((GeneratedStructure) this.structures.get(structureIndex)[0]).canGenerate(this.worldObj, posX, this.worldObj.getHeightValue(posX, posZ), posZ)) {
        ((GeneratedStructure) this.structures.get(structureIndex)[0]).generate(this.worldObj, posX, this.worldObj.getHeightValue(posX, posZ), posZ);
      }
    }

    // Two yellow flower attempts always run; the rose, brown mushroom and red mushroom follow with
    // chances of 1/2, 1/4 and 1/8.
    for (int i = 0; i < 2; ++i) {
      posX = featureX + this.rand.nextInt(16) + 8;
      posY = this.rand.nextInt(World.WORLD_HEIGHT);
      posZ = blockZ + this.rand.nextInt(16) + 8;
      (new PlantGenerator(Block.yellowFlower.blockId)).generate(this.worldObj, this.rand, posX, posY, posZ);
    }

    if (this.rand.nextInt(2) == 0) {
      posX = featureX + this.rand.nextInt(16) + 8;
      posY = this.rand.nextInt(World.WORLD_HEIGHT);
      posZ = blockZ + this.rand.nextInt(16) + 8;
      (new PlantGenerator(Block.rose.blockId)).generate(this.worldObj, this.rand, posX, posY, posZ);
    }

    if (this.rand.nextInt(4) == 0) {
      posX = featureX + this.rand.nextInt(16) + 8;
      posY = this.rand.nextInt(World.WORLD_HEIGHT);
      posZ = blockZ + this.rand.nextInt(16) + 8;
      (new PlantGenerator(Block.brownMushroom.blockId)).generate(this.worldObj, this.rand, posX, posY, posZ);
    }

    if (this.rand.nextInt(8) == 0) {
      posX = featureX + this.rand.nextInt(16) + 8;
      posY = this.rand.nextInt(World.WORLD_HEIGHT);
      posZ = blockZ + this.rand.nextInt(16) + 8;
      (new PlantGenerator(Block.redMushroom.blockId)).generate(this.worldObj, this.rand, posX, posY, posZ);
    }

    // Fifty flowing-water cluster attempts, with heights biased low by nested bounds.
    for (int i = 0; i < 50; ++i) {
      posX = featureX + this.rand.nextInt(16) + 8;
      posY = this.rand.nextInt(this.rand.nextInt(120) + 8);
      posZ = blockZ + this.rand.nextInt(16) + 8;
      (new ClusterGenerator(Block.waterFlowing.blockId)).generate(this.worldObj, this.rand, posX, posY, posZ);
    }

    // Twenty lava attempts; the triple-nested bound pushes heights lower still, never above 126.
    for (int i = 0; i < 20; ++i) {
      posX = featureX + this.rand.nextInt(16) + 8;
      posY = this.rand.nextInt(this.rand.nextInt(this.rand.nextInt(112) + 8) + 8);
      posZ = blockZ + this.rand.nextInt(16) + 8;
      (new ClusterGenerator(Block.lavaFlowing.blockId)).generate(this.worldObj, this.rand, posX, posY, posZ);
    }
  }

  /**
   * Returns false because this provider keeps no chunks of its own to unload.
   */
  public boolean unload100OldestChunks() {
    return false;
  }

  public boolean canSave() {
    return true;
  }
}
