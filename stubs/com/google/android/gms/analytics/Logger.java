/* Stand-in for Google Analytics' logger. */
package com.google.android.gms.analytics;

public class Logger {
	private int mLogLevel;

	public void setLogLevel(int pLogLevel) {
		mLogLevel = pLogLevel;
	}
}
