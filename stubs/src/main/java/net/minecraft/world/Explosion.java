// Stands in for the base game's explosion record; World.createExplosion does the work itself.
package net.minecraft.world;

public class Explosion {
}
