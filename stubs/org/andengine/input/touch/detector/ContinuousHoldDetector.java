// Stand-in for AndEngine's ContinuousHoldDetector: a hold detector run by update time, so a
// finger that stays still keeps being reported.
package org.andengine.input.touch.detector;

import org.andengine.engine.handler.IUpdateHandler;

public class ContinuousHoldDetector extends HoldDetector implements IUpdateHandler {
	public ContinuousHoldDetector(final IHoldDetectorListener pHoldDetectorListener) {
		super(pHoldDetectorListener);
	}

	/**
	 * Reports a running hold on every update, whereas AndEngine's reports it at a fixed time
	 * interval.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.onHoldTimePassed(pSecondsElapsed);
	}

	@Override
	public void reset() {
	}
}
