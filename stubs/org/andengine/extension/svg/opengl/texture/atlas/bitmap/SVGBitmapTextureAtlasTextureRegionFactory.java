// Stand-in for AndEngine's SVG region factory: checks the asset exists and sizes the region; renders no SVG.
package org.andengine.extension.svg.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.IOException;

import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

public final class SVGBitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";
	private static float sScaleFactor = 1;

	private SVGBitmapTextureAtlasTextureRegionFactory() {}

	public static void setScaleFactor(final float pScaleFactor) {
		sScaleFactor = pScaleFactor;
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** The region is pWidth x pHeight times the scale factor, rounded. A missing asset throws IllegalArgumentException. */
	public static ITextureRegion createFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pWidth, final int pHeight) {
		final String path = sAssetBasePath + pAssetPath;
		try {
			// Opened only to fail the way a device would when the file is missing.
			pContext.getAssets().open(path).close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed to load asset: " + path, e);
		}
		final int width = Math.round(pWidth * sScaleFactor);
		final int height = Math.round(pHeight * sScaleFactor);
		pAtlas.addSource(width, height);
		return new TextureRegion(pAtlas, width, height);
	}
}
