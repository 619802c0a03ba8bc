// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: reads an asset's real size, makes a region, draws nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {}

	public static void setAssetBasePath(final String pAssetBasePath) {
		// AndEngine throws IllegalStateException unless the path ends with '/' or is empty; this
		// accepts any string.
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath) {
		final int[] size = readSize(pContext, sAssetBasePath + pAssetPath);
		// Only the image size is recorded, while AndEngine adds an asset source that the atlas
		// later packs and draws.
		pAtlas.addSource(size[0], size[1]);
		return new TextureRegion(pAtlas, size[0], size[1]);
	}

	public static ITiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final int[] size = readSize(pContext, sAssetBasePath + pAssetPath);
		pAtlas.addSource(size[0], size[1]);
		return new TiledTextureRegion(pAtlas, size[0], size[1], pTileColumns, pTileRows);
	}

	/** Decodes only the bounds. A missing or undecodable asset throws IllegalArgumentException, as on a device. */
	private static int[] readSize(final Context pContext, final String pPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed to load asset: " + pPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Failed to decode asset: " + pPath);
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
