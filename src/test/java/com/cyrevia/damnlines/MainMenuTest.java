/*
 * Covers the main menu: what the first second of a launch shows, moving between the New Game
 * submenu and the main rows, back from each screen, and music following pause and resume. Taps
 * land about 22 units below a row label's y, inside that row.
 */
package com.cyrevia.damnlines;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;

public class MainMenuTest extends MenuHarness {

	/**
	 * Main row labels with their y, 100 units apart; a tap at label y plus 22 hits that row.
	 */
	private static final String[] MAIN_ROWS = {"New Game@570", "Highscores@670", "Settings@770", "Online Services@870", "More Games@970"};

	@Test
	public void launchShowsTheMenuPlaysMusicAndPromptsSignIn() throws Exception {
		// The lifecycle is stepped by hand so the scene can be checked before any looper time
		// passes.
		create().start().postCreate(null).resume().visible();
		// The scene is still empty until posted work runs in the pass below.
		assertEquals(0, menu.getEngine().getScene().getChildCount());
		pass(1);

		assertTrue(texts().containsAll(Arrays.asList(MAIN_ROWS)));
		assertTrue(texts().containsAll(Arrays.asList("LINES@188", "100% LINES@292")));
		assertTrue(music().isPlaying());
		assertTrue(music().isLooping());
		// The first launch writes both firstTime and previousUser as false.
		assertFalse(prefs().getBoolean("firstTime", true));
		assertFalse(prefs().getBoolean("previousUser", true));
		// The sign-in prompt dialog is up after the first launch.
		assertNotNull(dialog().findViewById(R.id.promobutton03));
	}

	@Test
	public void newGameStartsTheChosenModeAndMainMenuReturns() {
		launch();
		tap(360, 592);
		assertTrue(texts().containsAll(Arrays.asList("Arcade@610", "Time Attack@710", "Minesweeper@810", "Main Menu@910")));
		assertFalse(texts().contains("New Game@570"));

		tap(360, 932);
		assertTrue(texts().containsAll(Arrays.asList(MAIN_ROWS)));
		assertFalse(texts().contains("Arcade@610"));

		tap(360, 592);
		// Minesweeper's label sits at 810, so this tap picks it, and the game starts with gametype
		// 3 while the menu finishes.
		tap(360, 832);
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(Version2Game.class.getName(), started.getComponent().getClassName());
		assertEquals(3, started.getIntExtra("gametype", 0));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backReturnsFromEachScreenAndFinishesOnTheMenu() {
		launch();
		// Tap heights for New Game, Highscores, Settings and Online Services, each 22 below its
		// label.
		float[] screens = {592, 692, 792, 892};
		for (float y : screens) {
			tap(360, y);
			assertFalse(texts().contains("New Game@570"));
			back();
			assertTrue(texts().containsAll(Arrays.asList(MAIN_ROWS)));
			assertFalse(menu.isFinishing());
		}
		// Back on the main menu itself finishes the activity.
		back();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void pauseStopsTheMusicAndTheRunningEngineRestartsIt() throws Exception {
		launch();
		controller.pause();
		assertFalse(music().isPlaying());
		// A paused engine must not restart the music while time passes.
		pass(1);
		assertFalse(music().isPlaying());

		controller.resume();
		// After resume the running engine restarts the music within a tenth of a second.
		pass(0.1);
		assertTrue(music().isPlaying());
	}
}
