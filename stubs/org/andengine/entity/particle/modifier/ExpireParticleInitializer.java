// Stand-in for AndEngine's ExpireParticleInitializer: holds the particles' lifetime.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Sets no lifetime here, whereas AndEngine's makes each particle expire after this time.
 */
public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	private final float mLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		this.mLifeTime = pLifeTime;
	}
}
