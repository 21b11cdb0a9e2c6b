/* Stand-in for the Batch SDK's Offer: the features that a code or an automatic offer unlocks. */
package com.batch.android;

import java.util.List;

public class Offer {
	private final List<Feature> mFeatures;

	public Offer(List<Feature> pFeatures) {
		mFeatures = pFeatures;
	}

	public List<Feature> getFeatures() {
		return mFeatures;
	}
}
