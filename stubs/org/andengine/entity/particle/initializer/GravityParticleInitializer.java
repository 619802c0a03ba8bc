// Stand-in for AndEngine's GravityParticleInitializer.
package org.andengine.entity.particle.initializer;

/**
 * Adds no acceleration here, whereas AndEngine's accelerates each particle downward by Earth's
 * gravity.
 */
public class GravityParticleInitializer<T> implements IParticleInitializer<T> {
}
