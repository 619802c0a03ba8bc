// Stand-in for AndEngine's HoldDetector: a touch held for the minimum time, without moving
// farther than the maximum distance, is a hold; its listener hears it start, go on and finish.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class HoldDetector {
	private long mTriggerHoldMinimumMilliseconds = 200;
	private float mTriggerHoldMaximumDistance = 10;
	private final IHoldDetectorListener mHoldDetectorListener;
	private boolean mEnabled = true;
	private boolean mDown, mHolding;
	private int mPointerID;
	private float mDownX, mDownY, mHoldX, mHoldY;
	private long mHeldMilliseconds;

	public HoldDetector(final IHoldDetectorListener pHoldDetectorListener) {
		this.mHoldDetectorListener = pHoldDetectorListener;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	public boolean isHolding() {
		return this.mHolding;
	}

	public void setTriggerHoldMinimumMilliseconds(final long pTriggerHoldMinimumMilliseconds) {
		this.mTriggerHoldMinimumMilliseconds = pTriggerHoldMinimumMilliseconds;
	}

	public void setTriggerHoldMaximumDistance(final float pTriggerHoldMaximumDistance) {
		this.mTriggerHoldMaximumDistance = pTriggerHoldMaximumDistance;
	}

	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		if(!this.mEnabled) {
			return false;
		}
		if(pSceneTouchEvent.isActionDown()) {
			this.mDown = true;
			this.mPointerID = pSceneTouchEvent.getPointerID();
			this.mDownX = this.mHoldX = pSceneTouchEvent.getX();
			this.mDownY = this.mHoldY = pSceneTouchEvent.getY();
			this.mHeldMilliseconds = 0;
			this.checkHold();
			return true;
		}
		if(!this.mDown || pSceneTouchEvent.getPointerID() != this.mPointerID) {
			return false;
		}
		this.mHoldX = pSceneTouchEvent.getX();
		this.mHoldY = pSceneTouchEvent.getY();
		if(pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()
				|| Math.hypot(this.mHoldX - this.mDownX, this.mHoldY - this.mDownY) > this.mTriggerHoldMaximumDistance) {
			this.mDown = false;
			if(this.mHolding) {
				this.mHolding = false;
				this.mHoldDetectorListener.onHoldFinished(this, this.mHeldMilliseconds, this.mPointerID, this.mHoldX, this.mHoldY);
			}
		}
		return true;
	}

	/** Adds held time; a hold that has started is reported again. */
	protected void onHoldTimePassed(final float pSecondsElapsed) {
		// Held time grows only here, from update time, so a plain HoldDetector never reaches a
		// hold; AndEngine's measures held time from the touch events' own timestamps.
		if(this.mDown) {
			this.mHeldMilliseconds += (long) (pSecondsElapsed * 1000);
			this.checkHold();
			if(this.mHolding) {
				this.mHoldDetectorListener.onHold(this, this.mHeldMilliseconds, this.mPointerID, this.mHoldX, this.mHoldY);
			}
		}
	}

	private void checkHold() {
		if(!this.mHolding && this.mHeldMilliseconds >= this.mTriggerHoldMinimumMilliseconds) {
			this.mHolding = true;
			this.mHoldDetectorListener.onHoldStarted(this, this.mPointerID, this.mHoldX, this.mHoldY);
		}
	}

	public static interface IHoldDetectorListener {
		public void onHoldStarted(HoldDetector pHoldDetector, int pPointerID, float pHoldX, float pHoldY);
		public void onHold(HoldDetector pHoldDetector, long pHoldTimeMilliseconds, int pPointerID, float pHoldX, float pHoldY);
		public void onHoldFinished(HoldDetector pHoldDetector, long pHoldTimeMilliseconds, int pPointerID, float pHoldX, float pHoldY);
	}
}
