/*
 * Checks the more-games dialog: each app button opens its store page, and an app already on the
 * device is labelled as installed.
 */
package com.cyrevia.damnlines;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class OtherAppsTest extends MenuHarness {

	@Test
	public void eachButtonOpensItsStorePageAndInstalledOnesSaySo() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.cyrevia.simplysudoku";
		// Registers one package so the menu finds it installed.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		launch();
		click(R.id.promobutton02);
		// More Games' label is at 970; the tap opens the apps dialog.
		tap(360, 992);
		// This dialog hides the never button and offers only later.
		assertEquals(View.GONE, dialog().findViewById(R.id.neverButton).getVisibility());
		// Only the installed app's button reads Already installed; the others keep their label.
		assertEquals("Already installed", ((TextView) dialog().findViewById(R.id.app2Button)).getText().toString());
		assertNotEquals("Already installed", ((TextView) dialog().findViewById(R.id.app1Button)).getText().toString());

		int[] buttons = {R.id.app0Button, R.id.app1Button, R.id.app2Button, R.id.app3Button};
		String[] packages = {"pullyworms", "arcagon", "simplysudoku", "tangled"};
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			Intent store = shadowOf(menu).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			// Every button, the installed one included, opens a view intent on its store page,
			// built from the package name.
			assertEquals("market://details?id=com.cyrevia." + packages[i], store.getDataString());
		}

		// Later closes the dialog with nothing more started.
		click(R.id.laterButton);
		assertNull(dialog());
	}
}
