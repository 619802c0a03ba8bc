// Stand-in for AndEngine's AccelerationData.
package org.andengine.input.sensor.acceleration;

/**
 * Carries no values here, whereas AndEngine's gives the acceleration on each axis through getX,
 * getY and getZ.
 */
public class AccelerationData {
}
