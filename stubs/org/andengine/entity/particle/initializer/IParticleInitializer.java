// Stand-in for AndEngine's IParticleInitializer: what sets up each new particle.
package org.andengine.entity.particle.initializer;

/**
 * Declares no methods here, whereas AndEngine's has onInitializeParticle, which is called for each
 * new particle.
 */
public interface IParticleInitializer<T> {
}
