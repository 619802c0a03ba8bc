// Stand-in for AndEngine's Color: three float channels and the constants the game uses.
package org.andengine.util.color;

public class Color {

	public static final Color RED = new Color(1, 0, 0);

	public static final int YELLOW_ARGB_PACKED_INT = android.graphics.Color.YELLOW;
	public static final int WHITE_ARGB_PACKED_INT = android.graphics.Color.WHITE;

	/**
	 * Only three channels, while AndEngine's Color also keeps alpha and can be changed.
	 */
	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public Color(final Color pColor) {
		this(pColor.mRed, pColor.mGreen, pColor.mBlue);
	}

	public float getRed() {
		return this.mRed;
	}

	public float getGreen() {
		return this.mGreen;
	}

	public float getBlue() {
		return this.mBlue;
	}
}
