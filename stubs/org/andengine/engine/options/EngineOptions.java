// Stand-in for AndEngine's EngineOptions: holds the settings it is given.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();
	private final AudioOptions mAudioOptions = new AudioOptions();
	private WakeLockOptions mWakeLockOptions;

	/**
	 * This stub keeps only the camera; AndEngine's options also keep the fullscreen flag, the
	 * orientation and the resolution policy for the activity to apply.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public RenderOptions getRenderOptions() {
		return this.mRenderOptions;
	}

	public TouchOptions getTouchOptions() {
		return this.mTouchOptions;
	}

	public AudioOptions getAudioOptions() {
		return this.mAudioOptions;
	}

	public void setWakeLockOptions(final WakeLockOptions pWakeLockOptions) {
		this.mWakeLockOptions = pWakeLockOptions;
	}

	public static class RenderOptions {
		private boolean mDithering, mMultiSampling;

		public void setDithering(final boolean pDithering) {
			this.mDithering = pDithering;
		}

		public void setMultiSampling(final boolean pMultiSampling) {
			this.mMultiSampling = pMultiSampling;
		}
	}

	public static class TouchOptions {
		private boolean mNeedsMultiTouch;

		public void setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
			this.mNeedsMultiTouch = pNeedsMultiTouch;
		}
	}

	public static class AudioOptions {
		private boolean mNeedsMusic, mNeedsSound;

		public void setNeedsMusic(final boolean pNeedsMusic) {
			this.mNeedsMusic = pNeedsMusic;
		}

		public void setNeedsSound(final boolean pNeedsSound) {
			this.mNeedsSound = pNeedsSound;
		}
	}
}
