// Stand-in for AndEngine's FixedStepEngine: gathers the elapsed time and updates in steps of
// exactly 1/stepsPerSecond seconds, as many as have passed.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class FixedStepEngine extends Engine {
	private final long mStepLength;
	private long mSecondsElapsedAccumulator;

	public FixedStepEngine(final EngineOptions pEngineOptions, final int pStepsPerSecond) {
		super(pEngineOptions);
		this.mStepLength = 1000000000L / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final long pNanosecondsElapsed) {
		this.mSecondsElapsedAccumulator += pNanosecondsElapsed;
		while(this.mSecondsElapsedAccumulator >= this.mStepLength) {
			this.mSecondsElapsedAccumulator -= this.mStepLength;
			this.onUpdateScene(this.mStepLength / 1e9f);
		}
	}
}
