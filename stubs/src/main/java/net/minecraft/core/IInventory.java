// Stands in for the base game's inventory interface of the infinite world.
package net.minecraft.core;

public interface IInventory {
}
