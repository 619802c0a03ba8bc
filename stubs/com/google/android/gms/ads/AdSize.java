// Stand-in for Google Mobile Ads' AdSize: only the BANNER size.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	private final int mWidth;
	private final int mHeight;

	private AdSize(int width, int height) {
		this.mWidth = width;
		this.mHeight = height;
	}
}
