// Stand-in for AndEngine's Music: keeps playing, position and volume state, plays nothing.
package org.andengine.audio.music;

public class Music {

	private boolean mPlaying;
	private int mPositionMilliseconds;
	private float mVolume = 1;

	Music() {}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void seekTo(final int pMilliseconds) {
		this.mPositionMilliseconds = pMilliseconds;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
