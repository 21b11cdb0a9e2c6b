/* Stand-in for the Batch SDK's listener of automatic offers. */
package com.batch.android;

public interface BatchUnlockListener {
	void onRedeemAutomaticOffer(Offer offer);
}
