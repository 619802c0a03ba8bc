// Stand-in for AndEngine's MusicFactory: checks the asset exists and returns a silent Music.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public final class MusicFactory {

	private static String sAssetBasePath = "";

	private MusicFactory() {}

	public static void setAssetBasePath(final String pAssetBasePath) {
		// This stub takes any path; AndEngine throws unless the path ends with a slash or has
		// length zero.
		sAssetBasePath = pAssetBasePath;
	}

	/** A missing asset throws the IOException from AssetManager.open. */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Music();
	}
}
