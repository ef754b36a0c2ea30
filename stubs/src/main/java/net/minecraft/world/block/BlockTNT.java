// Stands in for the base game's TNT block: breaking or blowing it up lights a primed TNT entity instead of dropping an item.
package net.minecraft.world.block;

import java.util.Random;

import net.minecraft.explosive.PrimedTnt;
import net.minecraft.world.World;
import net.minecraft.world.material.Material;

public class BlockTNT extends Block {
	public BlockTNT(int id, int tex) {
		super(id, tex, Material.tnt);
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}

	@Override
	public void onBlockDestroyedByPlayer(World world, int x, int y, int z) {
		world.spawnEntity(new PrimedTnt(world, x + 0.5F, y + 0.5F, z + 0.5F));
	}

	@Override
	public void onBlockDestroyedByExplosion(World world, int x, int y, int z, int metadata) {
		PrimedTnt tnt = new PrimedTnt(world, x + 0.5F, y + 0.5F, z + 0.5F);
		tnt.fuse = world.rand.nextInt(tnt.fuse / 4) + tnt.fuse / 8;
		world.spawnEntity(tnt);
	}
}
