/* Stand-in for Google Analytics' logger. */
package com.google.android.gms.analytics;

/**
 * Stores level; logs nothing.
 */
public class Logger {
	private int mLogLevel;

	public static class LogLevel {
		public static final int INFO = 1;
	}

	public void setLogLevel(int pLogLevel) {
		mLogLevel = pLogLevel;
	}
}
