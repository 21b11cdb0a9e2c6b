/* Stand-in for the Batch SDK's Feature: one unlocked feature of an offer, by reference, with a value. */
package com.batch.android;

public class Feature {
	private final String mReference, mValue;

	public Feature(String pReference, String pValue) {
		mReference = pReference;
		mValue = pValue;
	}

	public String getReference() {
		return mReference;
	}

	public String getValue() {
		return mValue;
	}
}
