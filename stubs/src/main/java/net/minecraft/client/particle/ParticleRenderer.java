// Stands in for the base game's particle renderer: holds no particles, so draws nothing.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.game.entity.Entity;

public class ParticleRenderer {
	public List particles = new ArrayList();

	public void renderLitParticles(float partialTicks) {
	}

	public void renderParticles(Entity viewer, float partialTicks) {
	}
}
