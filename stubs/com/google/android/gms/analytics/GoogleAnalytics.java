/* Stand-in for Google Analytics: makes Trackers from a tracker configuration XML resource; nothing is sent. */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

public class GoogleAnalytics {
	private static GoogleAnalytics sInstance;
	private final Context mContext;
	private final Logger mLogger = new Logger();
	private boolean mDryRun;

	private GoogleAnalytics(Context pContext) {
		mContext = pContext.getApplicationContext();
	}

	public static synchronized GoogleAnalytics getInstance(Context pContext) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics(pContext);
		}
		return sInstance;
	}

	public void setDryRun(boolean pDryRun) {
		mDryRun = pDryRun;
	}

	public Logger getLogger() {
		return mLogger;
	}

	/** Reads ga_trackingId from the configuration XML, a resources file of string elements. */
	public Tracker newTracker(int pConfigResId) {
		String trackingId = null;
		try (XmlResourceParser parser = mContext.getResources().getXml(pConfigResId)) {
			while (parser.next() != XmlResourceParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlResourceParser.START_TAG && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
					trackingId = parser.nextText();
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Unreadable tracker configuration", e);
		}
		return new Tracker(trackingId);
	}
}
