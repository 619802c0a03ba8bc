// Stand-in for AndEngine's RotationModifier: turns the entity linearly over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class RotationModifier implements IEntityModifier {
	private final float mDuration, mFromRotation, mToRotation;
	private float mSecondsElapsed;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		this.mDuration = pDuration;
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
	}

	/**
	 * Returns whether the turn has finished, where AndEngine's returns the seconds it consumed.
	 */
	@Override
	public boolean onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		pEntity.setRotation(this.mFromRotation + (this.mToRotation - this.mFromRotation) * this.mSecondsElapsed / this.mDuration);
		return this.mSecondsElapsed >= this.mDuration;
	}
}
