// Stand-in for AndEngine's Sound: keeps play and volume state, plays nothing.
package org.andengine.audio.sound;

public class Sound {

	private int mPlayCount;
	private float mLeftVolume = 1;
	private float mRightVolume = 1;

	Sound() {}

	public void play() {
		this.mPlayCount++;
	}

	/** How many times play() was called; for tests. */
	public int getPlayCount() {
		return this.mPlayCount;
	}

	public void setVolume(final float pVolume) {
		this.setVolume(pVolume, pVolume);
	}

	public void setVolume(final float pLeftVolume, final float pRightVolume) {
		this.mLeftVolume = pLeftVolume;
		this.mRightVolume = pRightVolume;
	}
}
