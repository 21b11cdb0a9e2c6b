/*
 * Covers the settings screen: each row flips its stored setting and its label's last word, music
 * and the background's spin follow at once, a single tutorials row covers three keys, and the
 * choices survive a relaunch.
 */
package com.cyrevia.damnlines;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Mesh;
import org.junit.Test;

public class SettingsTest extends MenuHarness {

	/**
	 * Returns the scene's first Mesh child, the spinning background whose rotation shows whether
	 * it turns.
	 */
	private Entity rays() {
		Entity scene = menu.getEngine().getScene();
		for (int i = 0; ; i++) {
			if (scene.getChildByIndex(i) instanceof Mesh) {
				return scene.getChildByIndex(i);
			}
		}
	}

	@Test
	public void eachRowFlipsItsSettingAndLabel() throws Exception {
		launch();
		tap(360, 792);
		// With no stored preferences every setting reads on.
		assertTrue(texts().containsAll(Arrays.asList("Music on@610", "Sound on@710", "Tutorials on@810", "Spinning background on@910")));
		float turned = rays().getRotation();
		pass(1);
		// While spinning, a second of time changes the rotation by more than 0.01.
		assertNotEquals(turned, rays().getRotation(), 0.01f);

		// Taps 22 below each label: Music, Sound, Tutorials, Spinning background.
		tap(360, 632);
		tap(360, 732);
		tap(360, 832);
		tap(360, 932);
		assertTrue(texts().containsAll(Arrays.asList("Music off@610", "Sound off@710", "Tutorials off@810", "Spinning background off@910")));
		assertFalse(music().isPlaying());
		assertFalse(prefs().getBoolean("music", true));
		assertFalse(prefs().getBoolean("sound", true));
		// The one tutorials row clears all three tutorial keys.
		assertFalse(prefs().getBoolean("tutorialArcade", true) || prefs().getBoolean("tutorialTime", true) || prefs().getBoolean("tutorialMine", true));
		assertFalse(prefs().getBoolean("bgSpin", true));
		turned = rays().getRotation();
		pass(1);
		// With spin off, a second passes without any rotation at all.
		assertEquals(turned, rays().getRotation(), 0);

		tap(360, 632);
		tap(360, 932);
		// Turning music back on plays it at once, without a relaunch.
		assertTrue(music().isPlaying());
		pass(1);
		assertNotEquals(turned, rays().getRotation(), 0.01f);

		tap(50, 50);
		assertTrue(texts().contains("New Game@570"));
		assertFalse(texts().contains("Music on@610"));
	}

	@Test
	public void mixedTutorialsShowOffThenTurnAllOffThenAllOn() {
		// Only one tutorial is off, which is enough to show the row as off.
		prefs().edit().putBoolean("tutorialTime", false).commit();
		launch();
		tap(360, 792);
		assertTrue(texts().contains("Tutorials off@810"));

		// From off, a tap turns all three off; the next tap turns all three on.
		tap(360, 832);
		assertTrue(texts().contains("Tutorials off@810"));
		assertFalse(prefs().getBoolean("tutorialArcade", true) || prefs().getBoolean("tutorialMine", true));

		tap(360, 832);
		assertTrue(texts().contains("Tutorials on@810"));
		assertTrue(prefs().getBoolean("tutorialArcade", false) && prefs().getBoolean("tutorialTime", false) && prefs().getBoolean("tutorialMine", false));
	}

	@Test
	public void settingsSurviveARelaunch() throws Exception {
		launch();
		tap(360, 792);
		tap(360, 632);
		tap(360, 732);
		tap(360, 932);
		// Tearing down and relaunching checks that the stored values are read back.
		controller.pause().stop().destroy();

		launch();
		// Music off from the previous run stays silent at launch.
		assertFalse(music().isPlaying());
		tap(360, 792);
		assertTrue(texts().containsAll(Arrays.asList("Music off@610", "Sound off@710", "Spinning background off@910")));
		float turned = rays().getRotation();
		pass(1);
		assertEquals(turned, rays().getRotation(), 0);
	}
}
