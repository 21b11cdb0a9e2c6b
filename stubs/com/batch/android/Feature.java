/* Stand-in for the Batch SDK's Feature: one unlocked feature of an offer, by reference. */
package com.batch.android;

public class Feature {
	private final String mReference;

	public Feature(String pReference) {
		mReference = pReference;
	}

	public String getReference() {
		return mReference;
	}
}
