// Stand-in for AndEngine's PointParticleEmitter: the point particles come from.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {
	private final float mCenterX, mCenterY;

	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
