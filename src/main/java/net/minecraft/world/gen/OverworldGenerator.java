/*
 * Generates overworld chunks from layered noise and decorates them, with no cave pass.
 * generateChunk reseeds the shared rand per chunk and interpolates sampleDensity over a coarse
 * grid into stone and water. It then rewrites the top of each stone run into surface blocks and
 * builds the height map. populate reseeds rand with other multipliers and places ores, features
 * and possibly one weighted structure in the world. Output for a seed depends on every rand draw
 * keeping its order.
 */
package net.minecraft.world.gen;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.block.Block;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkPopulator;
import net.minecraft.world.gen.feature.FeatureGenerator;
import net.minecraft.world.gen.feature.OreGenerator;
import net.minecraft.game.world.structure.GeneratedStructure;
import net.minecraft.game.world.structure.StructureRuinedTower;
import net.minecraft.game.world.structure.StructureWell;
import net.minecraft.game.world.terrain.noise.vanilla.NoiseGeneratorOctavesVanilla;

public final class OverworldGenerator extends BaseChunkProvider implements ChunkPopulator {
  /**
   * Two density noises that sampleDensity clamps and blends.
   */
  private NoiseGeneratorOctavesVanilla noiseGen1;

  private NoiseGeneratorOctavesVanilla noiseGen2;

  /**
   * Selector noise deciding the blend between noiseGen1 and noiseGen2.
   */
  private NoiseGeneratorOctavesVanilla noiseGen3;

  /**
   * Sampled twice per column for the sand and gravel flags.
   */
  private NoiseGeneratorOctavesVanilla noiseGen4;

  /**
   * Drives the fill depth under each surface top.
   */
  private NoiseGeneratorOctavesVanilla noiseGen5;

  /**
   * Drives the per-chunk feature count in populate.
   */
  private NoiseGeneratorOctavesVanilla featureNoise;

  public OverworldGenerator(final World world, final Long seed) {
    super(world, seed);
    // Only construction uses this seed, because generateChunk and populate reseed rand per chunk.
    this.rand = new Random(seed.longValue());
    new Random(seed.longValue());
    // All generators take the same rand in this fixed order, including the unassigned one below.
    // If their constructors draw from it, changing the order alters terrain for a seed.
    this.noiseGen1 = new NoiseGeneratorOctavesVanilla(this.rand, 16);
    this.noiseGen2 = new NoiseGeneratorOctavesVanilla(this.rand, 16);
    this.noiseGen3 = new NoiseGeneratorOctavesVanilla(this.rand, 8);
    this.noiseGen4 = new NoiseGeneratorOctavesVanilla(this.rand, 4);
    this.noiseGen5 = new NoiseGeneratorOctavesVanilla(this.rand, 4);
    new NoiseGeneratorOctavesVanilla(this.rand, 5);
    this.featureNoise = new NoiseGeneratorOctavesVanilla(this.rand, 5);
    // Weights w mean a structure, once picked, is placed with chance 2 in w per chunk.
    this.structures.add(new Object[] {new StructureWell(),1000});
    this.structures.add(new Object[] {new StructureRuinedTower(world),700});
  }

  @Override
  public Chunk generateChunk(final int chunkX, final int chunkZ) {
    // The seed depends only on chunk coordinates, so a chunk's surface draws repeat regardless of
    // generation order.
    this.rand.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
    // Stored as x << 11 | z << 7 | y: 16 x 16 columns of 128 bytes, where 0 is air.
    final byte[] blocks = new byte[32768];
    final Chunk chunk = new Chunk(this.worldObj, blocks, chunkX, chunkZ);

    // Interpolate the coarse density grid into stone and water
    for (int subX = 0; subX < 4; subX ++)
    {
      for (int subZ = 0; subZ < 4; subZ ++)
      {
        // Corner densities for one 4x4 block column, at 33 heights spaced 4 blocks apart.
        final double[][] densities = (new double[33][4]);
        // One noise unit is 4 blocks, so chunk 1 with sub 2 is noiseX 6.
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
          
          // Blends y first, then x, then z, giving each block a trilinear mix of the eight
          // corners. For example, fy 0.5 is halfway between layers.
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
              // Index of the first z in this 4-block run. Each +128 below moves z by one.
              int index = ((subX << 2) + xOffset) << 11 | ((subZ << 2) + 0) << 7 | (cellY << 2) + yOffset;

              for (int zOffset = 0; zOffset < 4; zOffset++) {
                final double density = f0 + (f1 - f0) * (zOffset / 4.0);
                int blockId = 0;

                // Water fills empty space under y 64, but positive density always yields stone.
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
        // sandFlag passes above 0, while gravelFlag needs above 3, each with up to 0.2 jitter.
        // depth is about noise/3 + 3, truncated, and each column draws rand three times here.
        final int sandFlag = (this.noiseGen4.generateNoiseOctaves(worldX * 8.0D / 256.0D, worldZ * 8.0D / 256.0D, 0.0D) + this.rand.nextDouble() * 0.2D) > 0.0D ? 1 : 0;
        final int gravelFlag = (this.noiseGen4.generateNoiseOctaves(worldZ * 8.0D / 256.0D, 109.0134D, worldX * 8.0D / 256.0D) + this.rand.nextDouble() * 0.2D) > 3.0D ? 1 : 0;
        final int depth = (int)(this.noiseGen5.noiseGenerator(worldX * 8.0D / 256.0D * 2.0D, worldZ * 8.0D / 256.0D * 2.0D) / 3.0D + 3.0D + this.rand.nextDouble() * 0.25D);
        // Starts at the top of the column. The decrement at the loop's end keeps the index matched
        // to y.
        int columnIndex = x << 11 | z << 7 | 0x7f;
        // -1 marks air above, so the next stone is a top. Otherwise it counts the remaining fill
        // blocks.
        int runLength = -1;
        int topBlock = Block.grass.blockId;
        int fillBlock = Block.dirt.blockId;
        
        for (int y = 127; y >= 0; y--) {
          
          // Water matches neither branch, so a stone run under water keeps its count.
          if (blocks[columnIndex] == 0) {
            runLength = -1;
          } else if (blocks[columnIndex] == Block.stone.blockId) {
            if (runLength == -1) {
              // Materials are set only at a run's first stone. Between y 60 and 65 they become
              // grass and dirt, with gravel or sand overrides. Elsewhere the earlier choice stays.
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

                // Applied after gravel, so sand takes priority when both flags hold.
                if (sandFlag != 0) {
                  topBlock = Block.sand.blockId;
                }

                if (sandFlag != 0) {
                  fillBlock = Block.sand.blockId;
                }
              }

              // An empty top under y 64 becomes water and persists for this column's later runs.
              if ((y < 64) && (topBlock == 0)) {
                topBlock = Block.waterStill.blockId;
              }

              runLength = depth;
              // Tops under y 63 use fillBlock, keeping grass off underwater floors.
              if (y >= 63) {
               blocks[columnIndex] = (byte)topBlock;
              } else {
                blocks[columnIndex] = (byte)fillBlock;
              }
            } else if (runLength > 0) {
              // Fills exactly depth blocks beneath the top. With depth 2, two dirt blocks follow
              // the grass.
              runLength --;
              blocks[columnIndex] = (byte)fillBlock;
            }

          }

          columnIndex --;
        }

      }

    }

    // Built after all block writes, so heights match the final array.
    chunk.generateHeightMap();
    return chunk;
  }

  @Override
  protected double sampleDensity(final double noiseX, final double noiseY, final double noiseZ) {
    // Zero at noiseY 16. Above that, each step subtracts 4 more; below it, each step adds 12, so
    // deep points stay solid.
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
      // Noise is divided by 512, biased by height, then clamped to [-10, 10].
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

      // For example, low 2, high 6 and value 0 give 2 + 4 * 0.5 = 4.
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
    // Uses separate multipliers from generateChunk, so decoration is reproducible per chunk.
    this.rand.setSeed(chunkX * 318279123L + chunkZ * 919871212L);
    final int blockX = chunkX << 4;
    final int blockZ = chunkZ << 4;

    // Rows hold the block id, attempt count and exclusive Y bound at [0], [1] and [2].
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
      // One try, taken with chance 1 in [1].
      if (this.rand.nextInt(ORES_OPTIONAL[oreIndex][1]) == 0) {
        final int oreX = blockX + this.rand.nextInt(16);
        final int oreY = this.rand.nextInt(ORES_OPTIONAL[oreIndex][2]);
        final int oreZ = blockZ + this.rand.nextInt(16);
        new OreGenerator(ORES_OPTIONAL[oreIndex][0]).generate(this.worldObj, this.rand, oreX, oreY, oreZ);
      }
    }

    // Truncated before the << 3, so 2.4 gives 16 and anything between -1 and 1 gives none.
    final int featureCount = (int)this.featureNoise.noiseGenerator(blockX * 0.25D, blockZ * 0.25D) << 3;
    final FeatureGenerator featureGen = new FeatureGenerator();
    for (int featureIndex = 0; featureIndex < featureCount; featureIndex ++) {
      final int featureX = blockX + this.rand.nextInt(16) + 8;
      final int featureZ = blockZ + this.rand.nextInt(16) + 8;
      featureGen.setScale(1.0D, 1.0D, 1.0D);
      featureGen.generate(this.worldObj, this.rand, featureX, this.worldObj.getHeightValue(featureX, featureZ), featureZ);
    }

    // A uniformly picked structure is placed only with chance 2 in its weight and when canGenerate
    // accepts the surface point.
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
  public final void setDebugMode(final boolean debug)
  {
  }
}
