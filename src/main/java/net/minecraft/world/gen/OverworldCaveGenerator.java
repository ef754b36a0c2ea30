/*
 * Generates overworld chunks from layered noise and then decorates them. generateChunk reseeds the
 * shared rand from the chunk coordinates and fills a 16x16x128 byte array by trilinearly
 * interpolating sampleDensity over a coarse grid. It then turns the top of each stone run into
 * grass, dirt, sand, gravel or water, and hands the array to cavegen's generateCaves before
 * building the height map. populate later reseeds the same rand with other multipliers and places
 * ores, features and at most one structure in the world. Both methods depend on rand draws
 * happening in a fixed order, so adding or removing a draw changes the output for a given seed.
 */
package net.minecraft.world.gen;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.block.Block;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkPopulator;
import net.minecraft.world.gen.feature.FeatureGenerator;
import net.minecraft.world.gen.feature.OreGenerator;
import net.minecraft.world.gen.noise.NoiseGeneratorOctaves;
import net.minecraft.game.world.structure.GeneratedStructure;
import net.minecraft.game.world.structure.StructureRuinedTower;
import net.minecraft.game.world.structure.StructureWell;

public final class OverworldCaveGenerator extends BaseChunkProvider implements ChunkPopulator {
  /**
   * noiseGen1 and noiseGen2 are the two density noises that sampleDensity clamps and blends.
   */
  private NoiseGeneratorOctaves noiseGen1;

  private NoiseGeneratorOctaves noiseGen2;

  /**
   * Selector noise that decides how much of noiseGen1 versus noiseGen2 each grid point uses.
   */
  private NoiseGeneratorOctaves noiseGen3;

  /**
   * Read twice per column, once for the sand flag and once with swapped axes for the gravel flag.
   */
  private NoiseGeneratorOctaves noiseGen4;

  /**
   * Sets how many fill blocks lie under each surface top.
   */
  private NoiseGeneratorOctaves noiseGen5;

  /**
   * Sets how many features populate tries per chunk.
   */
  private NoiseGeneratorOctaves featureNoise;

  private OverworldChunkProvider cavegen;

  public OverworldCaveGenerator(final World world, final Long seed) {
    super(world, seed);
    // rand is reseeded for each chunk in generateChunk and populate, so this seed only matters
    // while the generators below are built.
    this.rand = new Random(seed.longValue());
    new Random(seed.longValue());
    // Every generator is built from the same rand in this order, including the unassigned one
    // below. If their constructors draw from it, reordering or removing one changes all later ones
    // for the same seed.
    this.noiseGen1 = new NoiseGeneratorOctaves(this.rand, 16);
    this.noiseGen2 = new NoiseGeneratorOctaves(this.rand, 16);
    this.noiseGen3 = new NoiseGeneratorOctaves(this.rand, 8);
    this.noiseGen4 = new NoiseGeneratorOctaves(this.rand, 4);
    this.noiseGen5 = new NoiseGeneratorOctaves(this.rand, 4);
    new NoiseGeneratorOctaves(this.rand, 5);
    this.featureNoise = new NoiseGeneratorOctaves(this.rand, 5);

    this.cavegen = new OverworldChunkProvider(world, seed);
    
    // Each entry pairs a structure with a weight w. populate picks an entry uniformly and then
    // places it with chance 2 in w: 2/1000 for the well and 2/700 for the tower.
    this.structures.add(new Object[] {new StructureWell(),1000});
    this.structures.add(new Object[] {new StructureRuinedTower(world),700});
  }

  @Override
  public Chunk generateChunk(final int chunkX, final int chunkZ) {
    // Seeding from the chunk coordinates makes the surface draws depend only on the chunk, not on
    // generation order. For example, chunk (1, 0) always seeds with 341873128712.
    this.rand.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
    // Block index is x << 11 | z << 7 | y, giving 16 x 16 columns of 128 blocks = 32768 bytes,
    // where 0 is air.
    final byte[] blocks = new byte[32768];
    final Chunk chunk = new Chunk(this.worldObj, blocks, chunkX, chunkZ);

    // Interpolate the coarse density grid into stone and water
    for (int subX = 0; subX < 4; subX ++)
    {
      for (int subZ = 0; subZ < 4; subZ ++)
      {
        // Each 4x4 block column matches one noise cell horizontally. It holds its four corner
        // samples at 33 heights spaced 4 blocks apart, so 32 cells span y 0 to 128.
        final double[][] densities = (new double[33][4]);
        // Noise coordinates step once per 4 blocks. Chunk 2 with sub 3 gives noiseX 11, and the +1
        // corners reach the next cell's edge.
        final int noiseX = (chunkX << 2) + subX;
        final int noiseZ = (chunkZ << 2) + subZ;

        for (int noiseY = 0; noiseY < densities.length; noiseY ++) {
          densities[noiseY][0] = sampleDensity(noiseX, noiseY, noiseZ);
          densities[noiseY][1] = sampleDensity(noiseX, noiseY, noiseZ + 1);
          densities[noiseY][2] = sampleDensity(noiseX + 1, noiseY, noiseZ);
          densities[noiseY][3] = sampleDensity(noiseX + 1, noiseY, noiseZ + 1);
        }
        
        for (int cellY = 0; cellY < 32; cellY++) {
          final double c000 = densities[cellY][0];
          final double c001 = densities[cellY][1];
          final double c100 = densities[cellY][2];
          final double c101 = densities[cellY][3];
          final double c010 = densities[cellY + 1][0];
          final double c011 = densities[cellY + 1][1];
          final double c110 = densities[cellY + 1][2];
          final double c111 = densities[cellY + 1][3];
          
          // Interpolates along y, then along x into f0 and f1, then along z. Each block therefore
          // gets a trilinear blend of the eight cell corners.
          for (int yOffset = 0; yOffset < 4; yOffset++) {
            final double fy = yOffset / 4.0;
            final double e0 = c000 + (c010 - c000) * fy;
            final double e1 = c001 + (c011 - c001) * fy;
            final double e2 = c100 + (c110 - c100) * fy;
            final double e3 = c101 + (c111 - c101) * fy;

            for (int xOffset = 0; xOffset < 4; xOffset++) {
              final double fx = xOffset / 4.0;
              final double f0 = e0 + (e2 - e0) * fx;
              final double f1 = e1 + (e3 - e1) * fx;
              // Index of z = subZ*4 for this x and y. Adding 128 moves one step in z, since z sits
              // above the 7 y bits.
              int index = ((subX << 2) + xOffset) << 11 | ((subZ << 2) + 0) << 7 | (cellY << 2) + yOffset;

              for (int zOffset = 0; zOffset < 4; zOffset++) {
                final double density = f0 + (f1 - f0) * (zOffset / 4.0);
                int blockId = 0;

                // Empty space below y 64 becomes still water, and any positive density overrides
                // it with stone, so open space under y 64 fills with water.
                if ((cellY << 2) + yOffset < 64) {
                  blockId = Block.waterStill.blockId;
                }

                if (density > 0.0D) {
                  blockId = Block.stone.blockId;
                }

                blocks[index] = (byte)blockId;
                index += 128;
              }

            }

          }

        }

      }

    }

    // Replace the top stone layers of each column with surface blocks
    for (int x = 0; x < 16; x ++) {
      for (int z = 0; z < 16; z ++) {
        final double worldX = (chunkX << 4) + x;
        final double worldZ = (chunkZ << 4) + z;
        // sandFlag needs noise plus up to 0.2 jitter above 0, while gravelFlag needs it above 3.
        // depth is about noise/3 + 3, truncated, so noise 3 gives depth 4.
        final int sandFlag = (this.noiseGen4.generateNoiseOctaves(worldX * 8.0D / 256.0D, worldZ * 8.0D / 256.0D, 0.0D) + this.rand.nextDouble() * 0.2D) > 0.0D ? 1 : 0;
        final int gravelFlag = (this.noiseGen4.generateNoiseOctaves(worldZ * 8.0D / 256.0D, 109.0134D, worldX * 8.0D / 256.0D) + this.rand.nextDouble() * 0.2D) > 3.0D ? 1 : 0;
        final int depth = (int)(this.noiseGen5.noiseGenerator(worldX * 8.0D / 256.0D * 2.0D, worldZ * 8.0D / 256.0D * 2.0D) / 3.0D + 3.0D + this.rand.nextDouble() * 0.25D);
        int columnIndex = x << 11 | z << 7 | 0x7f;
        // -1 means the walk is in air and the next stone starts a new run. A positive value counts
        // the fill blocks still to place under the top.
        int runLength = -1;
        int topBlock = Block.grass.blockId;
        int fillBlock = Block.dirt.blockId;
        
        for (int y = 127; y >= 0; y--) {
          // Draws from rand on every y step, so removing this call would shift every later sand,
          // gravel and depth draw in this chunk.
          int randomOffset = ((x / 1024) << 10) + 128 + this.rand.nextInt(512);
          
          // Only air resets the run. Water leaves runLength unchanged, so a run continues beneath
          // it.
          if (blocks[columnIndex] == 0) {
            runLength = -1;
          } else if (blocks[columnIndex] == Block.stone.blockId) {
            if (runLength == -1) {
              // Materials are chosen only at the first stone of a run, and outside y 60 to 65 the
              // earlier choice is kept. A depth of 0 or less gives an empty top and stone fill.
              if (depth <= 0) {
                topBlock = 0;
                fillBlock = (byte)Block.stone.blockId;
              } else if ((y >= 60) && (y <= 65)) {
                topBlock = Block.grass.blockId;
                fillBlock = Block.dirt.blockId;
                if (gravelFlag != 0) {
                  topBlock = 0;
                }

                if (gravelFlag != 0) {
                  fillBlock = Block.gravel.blockId;
                }

                // Sand is applied after gravel, so when both flags are set, sand wins for both top
                // and fill.
                if (sandFlag != 0) {
                  topBlock = Block.sand.blockId;
                }

                if (sandFlag != 0) {
                  fillBlock = Block.sand.blockId;
                }
              }

              if (randomOffset < 0)
              {
                randomOffset = -randomOffset;
              }

              // An empty top below y 64 becomes water, and that value stays for later runs in this
              // column.
              if ((y < 64) && (topBlock == 0)) {
                topBlock = Block.waterStill.blockId;
              }

              runLength = depth;
              // Tops below y 63 get fillBlock instead, so underwater floors get no grass.
              if (y >= 63) {
               blocks[columnIndex] = (byte)topBlock;
              } else {
                blocks[columnIndex] = (byte)fillBlock;
              }
            } else if (runLength > 0) {
              // For depth 3, one top block is followed by three fill blocks, and any stone beneath
              // stays stone.
              runLength --;
              blocks[columnIndex] = (byte)fillBlock;
            }
          }

          columnIndex --;
        }

      }

    }

    // Runs after the surface pass and before the height map, so heights reflect whatever it writes
    // to blocks.
    cavegen.generateCaves(chunkX, chunkZ, blocks);

    chunk.generateHeightMap();
    return chunk;
  }

  @Override
  protected double sampleDensity(final double noiseX, final double noiseY, final double noiseZ) {
    // yBias is 0 at noiseY 16 (y 64). It rises by 4 per step above that point and falls by 12 per
    // step below it, so noiseY 10 adds 72 to the density and stays solid.
    double yBias = noiseY * 4.0D - 64;
    if (yBias < 0.0D) {
      yBias *= 3D;
    }

    final double scaleFactor = 684.412D;
    final double yScaleFactor = 984.412D;
    double value;
    // The selector noise blends between the two density noises
    if ((value = this.noiseGen3.generateNoiseOctaves(noiseX * scaleFactor / 80D, noiseY * scaleFactor / 400D, noiseZ * scaleFactor / 80D) / 2D) < -1.0D) {
      double density;
      if ((density = this.noiseGen1.generateNoiseOctaves(noiseX * scaleFactor, noiseY * yScaleFactor, noiseZ * scaleFactor) / 512D - yBias) < -10.0D) {
        density = -10.0D;
      }

      if (density > 10.0D) {
        density = 10.0D;
      }

      value = density;
    } else if (value > 1.0D) {
      double density;
      if ((density = this.noiseGen2.generateNoiseOctaves(noiseX * scaleFactor, noiseY * yScaleFactor, noiseZ * scaleFactor) / 512D - yBias) < -10.0D) {
        density = -10.0D;
      }

      if (density > 10.0D) {
        density = 10.0D;
      }

      value = density;
    } else {
      final double density = this.noiseGen1.generateNoiseOctaves(noiseX * scaleFactor, noiseY * yScaleFactor, noiseZ * scaleFactor) / 512D - yBias;
      final double density2 = this.noiseGen2.generateNoiseOctaves(noiseX * scaleFactor, noiseY * yScaleFactor, noiseZ * scaleFactor) / 512D - yBias;
      double lowDensity = density;
      double highDensity = density2;
      if (lowDensity < -10.0D) {
        lowDensity = -10D;
      }

      if (lowDensity > 10.0D) {
        lowDensity = 10.0D;
      }

      if ((highDensity = density2) < -10.0D) {
        highDensity = -10D;
      }

      if (highDensity > 10.0D) {
        highDensity = 10.0D;
      }

      // For example, low 4, high -2 and value 0.5 give 4 + (-6)(0.75) = -0.5.
      value = lowDensity + (highDensity - lowDensity) * ((value + 1.0D) / 2.0D);
    }

    return value;
  }

  @Override
  public boolean isChunkValid(final int chunkX, final int chunkZ) {
    return true;
  }

  @Override
  public void populate(final ChunkPopulator populator, final int chunkX, final int chunkZ) {
    // Uses different multipliers from generateChunk, so decoration draws are reproducible per
    // chunk and separate from surface draws.
    this.rand.setSeed(chunkX * 318279123L + chunkZ * 919871212L);
    final int blockX = chunkX << 4;
    final int blockZ = chunkZ << 4;

    // Each row gives the block id at [0], the attempt count at [1] and an exclusive Y bound at
    // [2]. Each attempt runs OreGenerator at a random point in the chunk.
    for (int oreIndex = 0; oreIndex < ORES_NECESSARY.length; oreIndex++) {
      for (int oreCount = 0; oreCount < ORES_NECESSARY[oreIndex][1]; oreCount++) {
        final int oreX = blockX + this.rand.nextInt(16);
        final int oreY = this.rand.nextInt(ORES_NECESSARY[oreIndex][2]);
        final int oreZ = blockZ + this.rand.nextInt(16);
        final OreGenerator oreGen = new OreGenerator(ORES_NECESSARY[oreIndex][0]);
        oreGen.generate(this.worldObj, this.rand, oreX, oreY, oreZ);
      }
    }

    for (int oreIndex = 0; oreIndex < ORES_OPTIONAL.length; oreIndex++) {
      // An optional ore gets one attempt with chance 1 in [1].
      if (this.rand.nextInt(ORES_OPTIONAL[oreIndex][1]) == 0) {
        final int oreX = blockX + this.rand.nextInt(16);
        final int oreY = this.rand.nextInt(ORES_OPTIONAL[oreIndex][2]);
        final int oreZ = blockZ + this.rand.nextInt(16);
        new OreGenerator(ORES_OPTIONAL[oreIndex][0]).generate(this.worldObj, this.rand, oreX, oreY, oreZ);
      }
    }

    // The cast binds before the shift, so the noise is truncated and then multiplied by 8: 1.7
    // gives 8. Any value between -1 and 1 gives 0, and a negative count skips the loop.
    final int featureCount = (int)this.featureNoise.noiseGenerator(blockX * 0.25D, blockZ * 0.25D) << 3;
    final FeatureGenerator featureGen = new FeatureGenerator();
    for (int featureIndex = 0; featureIndex < featureCount; featureIndex ++) {
      // Positions run from blockX+8 to blockX+23, and each Y comes from the world's current
      // height.
      final int featureX = blockX + this.rand.nextInt(16) + 8;
      final int featureZ = blockZ + this.rand.nextInt(16) + 8;
      featureGen.setScale(1.0D, 1.0D, 1.0D);
      featureGen.generate(this.worldObj, this.rand, featureX, this.worldObj.getHeightValue(featureX, featureZ), featureZ);
    }


    int structureIndex = this.rand.nextInt(this.structures.size());
    if(this.rand.nextInt(((Integer)this.structures.get(structureIndex)[1]).intValue()) < 2) {
          int x = blockX+this.rand.nextInt(16)+8;
          int z = blockZ+this.rand.nextInt(16)+8;
          if(((GeneratedStructure)this.structures.get(structureIndex)[0]).canGenerate(this.worldObj, x, worldObj.getHeightValue(x, z), z)) {
              ((GeneratedStructure)this.structures.get(structureIndex)[0]).generate(this.worldObj, x, worldObj.getHeightValue(x, z), z);
          }
      }
  }

  @Override
  public void setDebugMode(final boolean debug)
  {
  }
  
  public int[] getSpawnXZ() {
      // Returns a new array on each call, with the same value for X and Z.
      return new int[]{12550800, 12550800};
  }
}
