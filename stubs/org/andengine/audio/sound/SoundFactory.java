// Stand-in for AndEngine's SoundFactory: checks the asset exists and returns a silent Sound.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public final class SoundFactory {

	private static String sAssetBasePath = "";

	private SoundFactory() {}

	public static void setAssetBasePath(final String pAssetBasePath) {
		// This stub takes any path; AndEngine throws unless the path ends with a slash or has
		// length zero.
		sAssetBasePath = pAssetBasePath;
	}

	/** A missing asset throws the IOException from AssetManager.open. */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Sound();
	}
}
