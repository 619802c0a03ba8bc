// Stand-in for AndEngine's IUpdateHandler: called once an engine update.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);
	public void reset();
}
