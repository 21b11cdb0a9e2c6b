/*
 * Checks promo codes and automatic offers: a code typed into the dialog opened from the top-right
 * corner is redeemed through the unlock service, a progress dialog shows until the answer arrives
 * on the main looper, a toast reports the result, and an offer holding the ADS feature turns
 * showAd off.
 */
package com.cyrevia.damnlines;

import static org.junit.Assert.*;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.batch.android.Batch;
import com.batch.android.Feature;
import com.batch.android.Offer;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PromoTest extends MenuHarness {

	private static Offer offer(String reference) {
		// Builds an offer holding one feature with the given reference.
		return new Offer(Arrays.asList(new Feature(reference)));
	}

	private void redeem(String code) {
		click(R.id.promobutton02);
		// A tap near the top-right corner opens the code dialog.
		tap(670, 40);
		((EditText) dialog().findViewById(R.id.editPromoText1)).setText(code);
		// Clicked without a pass, so the progress dialog can still be seen before the answer runs.
		dialog().findViewById(R.id.promobutton01).performClick();
	}

	@Test
	public void aCodeWithAnAdsOfferTurnsAdsOff() {
		Batch.Unlock.addCode("NOADS", offer("ADS"));
		launch();
		redeem("NOADS");
		assertTrue(dialog() instanceof ProgressDialog);
		// The service answers through a post on the main looper, which this pass runs.
		pass(1);
		assertNull(dialog());
		assertEquals("Code accepted", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs().getBoolean("showAd", true));
	}

	@Test
	public void anEmptyCodeFailsAndAnOfferWithoutAdsStoresNothing() {
		Batch.Unlock.addCode("GEMS", offer("GEMS"));
		launch();
		// The empty code was never added, so it is refused.
		redeem("");
		pass(1);
		assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs().contains("showAd"));

		tap(670, 40);
		((EditText) dialog().findViewById(R.id.editPromoText1)).setText("GEMS");
		click(R.id.promobutton01);
		assertEquals("Code accepted", ShadowToast.getTextOfLatestToast());
		// An offer without an ADS feature is accepted but leaves showAd unwritten.
		assertFalse(prefs().contains("showAd"));
	}

	@Test
	public void cancelClosesTheCodeDialog() {
		launch();
		click(R.id.promobutton02);
		tap(670, 40);
		// In the code dialog promobutton02 cancels, closing it without redeeming or a toast.
		click(R.id.promobutton02);
		assertNull(dialog());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void automaticOffersReachTheMenuOnStartAndOnNewIntents() {
		Batch.Unlock.addAutomaticOffer(offer("ADS"));
		launch();
		// A queued automatic offer reaches the menu when it starts.
		assertEquals("Code accepted", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs().getBoolean("showAd", true));

		// Clearing the preferences shows that the second offer writes showAd again.
		prefs().edit().clear().commit();
		Batch.Unlock.addAutomaticOffer(offer("ADS"));
		controller.newIntent(new Intent());
		pass(1);
		assertFalse(prefs().getBoolean("showAd", true));
		// One toast per delivered offer, two in all.
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
