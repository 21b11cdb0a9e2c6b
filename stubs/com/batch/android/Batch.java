/*
 * Stand-in for the Batch SDK, an unlock service. Like a billing stand-in it answers unpaid: every
 * code is refused unless a test's own call added it with an offer, and it brings no automatic offer
 * of its own; one that a test's call adds reaches the unlock listener when a configured Batch next
 * starts or is handed an intent. Answers arrive later on the main Looper, as from a server.
 */
package com.batch.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public final class Batch {
	private static final Handler sHandler = new Handler(Looper.getMainLooper());
	private static Config sConfig;

	public static void setConfig(Config pConfig) {
		sConfig = pConfig;
	}

	public static void onStart(Activity pActivity) {
		Unlock.deliverAutomaticOffers();
	}

	public static void onNewIntent(Activity pActivity, Intent pIntent) {
		Unlock.deliverAutomaticOffers();
	}

	public static final class Unlock {
		private static final HashMap<String, Offer> sCodes = new HashMap<String, Offer>();
		private static final ArrayList<Offer> sAutomaticOffers = new ArrayList<Offer>();
		private static BatchUnlockListener sListener;

		public static void setUnlockListener(BatchUnlockListener pListener) {
			sListener = pListener;
		}

		public static void redeemCode(final String pCode, final BatchCodeListener pListener) {
			final Offer offer = sConfig == null ? null : sCodes.get(pCode);
			sHandler.post(new Runnable() {
				@Override
				public void run() {
					if (offer == null) {
						pListener.onRedeemCodeFailed(pCode, FailReason.INVALID_CODE, new CodeErrorInfo());
					} else {
						pListener.onRedeemCodeSuccess(pCode, offer);
					}
				}
			});
		}

		/** For tests only: makes pCode redeemable for pOffer. */
		public static void addCode(String pCode, Offer pOffer) {
			sCodes.put(pCode, pOffer);
		}

		/** For tests only: queues an automatic offer for the next start or intent. */
		public static void addAutomaticOffer(Offer pOffer) {
			sAutomaticOffers.add(pOffer);
		}

		private static void deliverAutomaticOffers() {
			if (sConfig == null || sListener == null) {
				return;
			}
			final BatchUnlockListener listener = sListener;
			for (final Offer offer : sAutomaticOffers) {
				sHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onRedeemAutomaticOffer(offer);
					}
				});
			}
			sAutomaticOffers.clear();
		}
	}
}
