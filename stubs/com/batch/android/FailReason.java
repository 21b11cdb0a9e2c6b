/* Stand-in for the Batch SDK's reasons a redeem failed. */
package com.batch.android;

public enum FailReason {
	INVALID_CODE
}
