/*
 * Follows the online services screen through signing in, opening the games screens and signing
 * out, and checks when the sign-in prompt shows at launch based on the banner preference and the
 * signed-in state. The prompt's three buttons act differently: promobutton01 signs in,
 * promobutton02 closes it for now, promobutton03 turns it off.
 */
package com.cyrevia.damnlines;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class OnlineTest extends MenuHarness {

	private static final String SIGN_IN = "Sign in with Google@760";

	@Test
	public void signedOutOffersSignInThenSignedInOpensTheGamesScreensAndSignsOut() {
		launch();
		// Closes the launch prompt for now, without clearing the banner preference.
		click(R.id.promobutton02);
		tap(360, 892);
		assertTrue(texts().contains(SIGN_IN));
		assertFalse(texts().contains("Achievements@660"));
		// A tap below the sign-in row, where the main-menu row was, leaves the user signed out.
		tap(360, 892);
		assertFalse(menu.mHelper.isSignedIn());

		// Tapping the sign-in row signs in and brings back the main menu.
		tap(360, 780);
		assertTrue(menu.mHelper.isSignedIn());
		assertTrue(texts().contains("New Game@570"));

		tap(360, 892);
		assertTrue(texts().containsAll(Arrays.asList("Achievements@660", "Leaderboards@760", "Sign Out@860")));
		assertFalse(texts().contains(SIGN_IN));
		tap(360, 682);
		IntentForResult achievements = shadowOf(menu).getNextStartedActivityForResult();
		// Achievements and leaderboards are both started for a result with request code 5001.
		assertEquals(5001, achievements.requestCode);
		tap(360, 782);
		IntentForResult leaderboards = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(5001, leaderboards.requestCode);
		// The two screens are told apart by their intent actions.
		assertNotEquals(achievements.intent.getAction(), leaderboards.intent.getAction());

		// Sign Out's label is at 860; signing out also returns to the main menu.
		tap(360, 882);
		assertFalse(menu.mHelper.isSignedIn());
		assertTrue(texts().contains("New Game@570"));
		tap(360, 892);
		assertTrue(texts().contains(SIGN_IN));
	}

	@Test
	public void promptSignInAndNeverClearTheBannerLaterKeepsIt() {
		launch();
		click(R.id.promobutton02);
		assertNull(dialog());
		// Later keeps the banner, so the next launch prompts again.
		assertTrue(prefs().getBoolean("banner", true));

		// Tearing down and relaunching shows whether the prompt returns.
		controller.pause().stop().destroy();
		launch();
		assertNotNull(dialog());
		// The never button clears the banner without signing in.
		click(R.id.promobutton03);
		assertFalse(prefs().getBoolean("banner", true));
		assertFalse(menu.mHelper.isSignedIn());

		prefs().edit().putBoolean("banner", true).commit();
		controller.pause().stop().destroy();
		launch();
		// Signing in from the prompt also clears the banner.
		click(R.id.promobutton01);
		assertFalse(prefs().getBoolean("banner", true));
		assertTrue(menu.mHelper.isSignedIn());
	}

	@Test
	public void promptStaysClosedWhenBannerIsOffOrSignedIn() {
		prefs().edit().putBoolean("banner", false).commit();
		launch();
		assertNull(dialog());

		prefs().edit().putBoolean("banner", true).commit();
		// Signing in between create and start means the menu starts already signed in, so no
		// prompt is shown even with the banner on.
		create().get().beginUserInitiatedSignIn();
		controller.start().postCreate(null).resume().visible();
		pass(1);
		assertTrue(menu.mHelper.isSignedIn());
		assertNull(dialog());
	}
}
