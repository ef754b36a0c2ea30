// Stands in for the base game's client-side entity of the infinite world, which World.killall spares.
package net.minecraft.client.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public abstract class ClientEntity extends Entity {

	public ClientEntity(World world) {
		super(world);
	}
}
