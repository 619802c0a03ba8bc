// Stand-in for AndEngine's FontFactory: checks a font asset exists and makes a Font holding size and colour.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public final class FontFactory {

	private static String sAssetBasePath = "";

	private FontFactory() {}

	public static void setAssetBasePath(final String pAssetBasePath) {
		// AndEngine throws IllegalStateException unless the path ends with '/' or is empty; this
		// accepts any string.
		sAssetBasePath = pAssetBasePath;
	}

	/** A missing font asset throws IllegalArgumentException, as on a device. No typeface is read. */
	public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth, final int pTextureHeight, final TextureOptions pTextureOptions, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		final String path = sAssetBasePath + pAssetPath;
		try {
			pAssetManager.open(path).close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed to load font asset: " + path, e);
		}
		// The texture size, texture options and anti-alias arguments are ignored, and no texture
		// is made.
		return new Font(null, pSize, pColor);
	}

	public static Font create(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth, final int pTextureHeight, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		return new Font(pTypeface, pSize, pColor);
	}
}
