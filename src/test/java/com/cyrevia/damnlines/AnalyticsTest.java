/*
 * Checks that the application's app tracker takes two fields from its configuration, that repeated
 * calls return the same object, and that the global tracker gives null.
 */
package com.cyrevia.damnlines;

import static org.junit.Assert.*;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void theAppTrackerComesFromItsConfigurationAndIsKept() {
		Analytics app = (Analytics) RuntimeEnvironment.getApplication();
		Tracker tracker = app.getTracker(Analytics.TrackerName.APP_TRACKER);
		assertEquals("UA-00000000-0", tracker.get("&tid"));
		assertEquals("1", tracker.get("&ate"));
		// assertSame shows the tracker is built once and kept, not rebuilt on every call.
		assertSame(tracker, app.getTracker(Analytics.TrackerName.APP_TRACKER));
		assertNull(app.getTracker(Analytics.TrackerName.GLOBAL_TRACKER));
	}
}
