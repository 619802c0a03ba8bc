// Stand-in for AndEngine's IEntityModifier: changes an entity over update time.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * onUpdate here returns whether the modifier has finished, whereas AndEngine's modifiers return
 * the seconds of pSecondsElapsed they used.
 */
public interface IEntityModifier {
	/** Returns true once the modifier has finished. */
	public boolean onUpdate(float pSecondsElapsed, Entity pEntity);
}
