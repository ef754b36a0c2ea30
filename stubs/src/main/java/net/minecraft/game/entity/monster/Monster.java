// Stands in for the base game's hostile mob of the finite level.
package net.minecraft.game.entity.monster;

import net.minecraft.game.entity.Mob;
import net.minecraft.game.level.Level;

public class Monster extends Mob
{
	public Monster(Level level)
	{
		super(level);
	}
}
