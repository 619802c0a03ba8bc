// Stand-in for AndEngine's MathUtils: random numbers from one shared Random, angle conversions.
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {

	/** Every random number comes from here; a test may put in a Random of its own. */
	public static Random RANDOM = new Random();

	private MathUtils() {}

	/** Inclusive at both ends. */
	public static int random(final int pMin, final int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	public static float random(final float pMin, final float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}

	public static float radToDeg(final float pRad) {
		return (float) Math.toDegrees(pRad);
	}

	public static float degToRad(final float pDegree) {
		return (float) Math.toRadians(pDegree);
	}
}
