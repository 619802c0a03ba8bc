// Stand-in for AndEngine's IAccelerationListener.
package org.andengine.input.sensor.acceleration;

public interface IAccelerationListener {
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData);
	public void onAccelerationChanged(AccelerationData pAccelerationData);
}
