package com.cyrevia.damnlines;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class Analytics extends Application {

    public static int GENERAL_TRACKER = 0;

    /**
     * The following enum is in order to extend to use multiple trackers in one app.
     * At the moment only APP_TRACKER is used
     */

    public enum TrackerName {

        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,

    }

    // HashMap to hold the Trackers
    public HashMap<Analytics.TrackerName, Tracker> mTrackers = new HashMap<Analytics.TrackerName, Tracker>();

    /*
     * Google Analytics Property ID
     */

    private static final String PROPERTY_ID = "UA-00000000-0";

    /**
     * Synchronized so concurrent callers cannot both miss the map and create two trackers for the
     * same name.
     */
    synchronized public Tracker getTracker(Analytics.TrackerName trackerID){

        Log.d("TAG","getTracker()");
        // A null tracker is stored too, so names other than APP_TRACKER keep returning null
        // without retrying.
        if (!mTrackers.containsKey(trackerID)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            // Dry run is off, so hits are actually sent rather than only logged.
            analytics.setDryRun(false);
            analytics.getLogger().setLogLevel(Logger.LogLevel.INFO);

            Tracker t =
                    (trackerID == Analytics.TrackerName.APP_TRACKER) ? analytics.newTracker(R.xml.app_tracker) :
                            null;

            if( t != null ) {
                t.enableAdvertisingIdCollection(true);
            }

            mTrackers.put(trackerID, t);
        }

        return mTrackers.get(trackerID);
    }

}
