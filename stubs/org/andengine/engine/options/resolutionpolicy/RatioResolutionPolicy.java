/* Stand-in for AndEngine's ratio resolution policy; with no rendering it only travels with the options. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
