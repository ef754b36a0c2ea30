// Stands in for the base game's monster class of the infinite world (apart from HostileMob).
package net.minecraft.entity.enemy;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class Monster extends EntityLiving {

	public Monster(World world) {
		super(world);
	}
}
