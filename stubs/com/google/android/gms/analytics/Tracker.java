/* Stand-in for Google Analytics' Tracker: it keeps its settings; no hits are sent. */
package com.google.android.gms.analytics;

import java.util.HashMap;

public class Tracker {
	private final HashMap<String, String> mParams = new HashMap<String, String>();

	Tracker(String pTrackingId) {
		mParams.put("&tid", pTrackingId);
	}

	public String get(String pKey) {
		return mParams.get(pKey);
	}

	public void enableAdvertisingIdCollection(boolean pEnabled) {
		mParams.put("&ate", pEnabled ? "1" : "0");
	}
}
