// Stands in for the base game's animal base of the infinite world.
package net.minecraft.animal;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class Animal extends EntityLiving {

	public Animal(World world) {
		super(world);
	}
}
