// Stands in for the base game's light listener: told when a level's light changes.
package net.minecraft.lighting;

public interface LightListener {
	void lightChanged(int x0, int y0, int z0, int x1, int y1, int z1);

	void skyLightChanged();
}
