// Stand-in for AndEngine's Font: keeps its size, colour and loaded state, renders no glyphs.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {

	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;
	private boolean mLoaded;

	Font(final Typeface pTypeface, final float pSize, final int pColor) {
		this.mTypeface = pTypeface;
		this.mSize = pSize;
		this.mColor = pColor;
	}

	public void load() {
		// Only sets a flag, while AndEngine's Font.load also loads its texture.
		this.mLoaded = true;
	}

	public void unload() {
		this.mLoaded = false;
	}
}
