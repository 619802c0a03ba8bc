// Stand-in for AndEngine's Vector2Pool: hands out new vectors; recycling does nothing.
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

public final class Vector2Pool {

	private Vector2Pool() {}

	public static Vector2 obtain(final float pX, final float pY) {
		return new Vector2(pX, pY);
	}

	public static void recycle(final Vector2 pVector2) {}
}
