// Stand-in for AndEngine's FillResolutionPolicy: the camera fills the whole surface, stretched.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
