// Stands in for the base game's ray trace result: a block face or an entity that a line hits.
package net.minecraft.game.physics;

import net.minecraft.game.entity.Entity;

public class MovingObjectPosition {
	public int x;
	public int y;
	public int z;
	public int side;
	public Vec3 hitVec;
	public Entity entity;

	public MovingObjectPosition(int x, int y, int z, int side, Vec3 hitVec) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.side = side;
		this.hitVec = hitVec;
	}

	public MovingObjectPosition(Entity entity) {
		this.entity = entity;
		this.hitVec = new Vec3(entity.x, entity.y, entity.z);
	}
}
