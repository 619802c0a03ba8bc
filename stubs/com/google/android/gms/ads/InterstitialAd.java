// Stand-in for Google Mobile Ads' InterstitialAd: loading always succeeds at once, no network.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private String mAdUnitId;
	private boolean mLoaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {
		this.mAdUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		this.mLoaded = true;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	/** Uses the loaded ad up; a new loadAd is needed before the next show. */
	public void show() {
		// This stub shows nothing; the SDK opens a full-screen ad here.
		this.mLoaded = false;
	}
}
