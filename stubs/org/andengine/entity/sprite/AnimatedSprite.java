// Stand-in for AndEngine's AnimatedSprite: steps through its tiles with update time and tells
// its listener; an animation that does not loop ends with onAnimationFinished.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning, mLoop;
	private float mFrameDuration, mFrameSecondsElapsed;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true, null);
	}

	/**
	 * Takes one duration for every frame and only loops forever or plays once, where AndEngine
	 * also takes per-frame durations and loop counts.
	 */
	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.mFrameDuration = pFrameDurationEach / 1000f;
		this.mLoop = pLoop;
		this.mAnimationListener = pAnimationListener;
		this.mFrameSecondsElapsed = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(0);
		if(pAnimationListener != null) {
			pAnimationListener.onAnimationStarted(this, pLoop ? -1 : 0);
		}
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.setCurrentTileIndex(pTileIndex);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(!this.mAnimationRunning) {
			return;
		}
		this.mFrameSecondsElapsed += pSecondsElapsed;
		while(this.mAnimationRunning && this.mFrameSecondsElapsed >= this.mFrameDuration) {
			this.mFrameSecondsElapsed -= this.mFrameDuration;
			final IAnimationListener listener = this.mAnimationListener;
			final int oldFrame = this.getCurrentTileIndex();
			if(oldFrame + 1 < this.getTileCount()) {
				this.setCurrentTileIndex(oldFrame + 1);
				if(listener != null) {
					listener.onAnimationFrameChanged(this, oldFrame, oldFrame + 1);
				}
			} else if(this.mLoop) {
				this.setCurrentTileIndex(0);
				if(listener != null) {
					listener.onAnimationLoopFinished(this, -1, -1);
					listener.onAnimationFrameChanged(this, oldFrame, 0);
				}
			} else {
				this.mAnimationRunning = false;
				if(listener != null) {
					listener.onAnimationFinished(this);
				}
			}
		}
	}

	public static interface IAnimationListener {
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
