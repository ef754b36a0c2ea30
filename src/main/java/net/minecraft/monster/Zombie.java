/*
 * Builds an oversized hostile mob with six times the base size, tenfold health and a brightness
 * weight that rises with light instead of falling.
 */
package net.minecraft.monster;

import net.minecraft.world.World;
import net.minecraft.world.block.Block;

public class Zombie extends HostileMob {
	public Zombie(World world) {
		super(world);
		texture = "/mob/zombie.png";
		stepHeight = 0.5F;
		attackDamage = 50;
		// HostileMob's constructor sets 20, so this yields 200.
		health *= 10;
		this.yOffset *= 6F;
		this.setSize(this.width * 6F, this.height * 6F);
	}

	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
	}
	
	@Override
	protected final float getBrightnessWeight(int x, int y, int z) {
		return world.getLightBrightnessForSkyBlocks(x, y, z) - 0.5F;
	}
	
	protected final int getDropId() {
		return Block.fire.blockId;
	}
}
