/*
 * Opens the highscores screen from the second main row and checks that each mode lists its own
 * stored top five, with zeros filling the missing ranks.
 */
package com.cyrevia.damnlines;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class HighscoresTest extends MenuHarness {

	@Test
	public void showsTheStoredArcadeTopFiveFilledWithZeros() {
		// Scores are stored as one semicolon-separated string, so two scores fill ranks 1 and 2
		// and ranks 3 to 5 show 0, one row every 100 units down from y 520.
		prefs().edit().putString("HighscoresArcadeV2", "120;80").commit();
		launch();
		tap(360, 692);
		assertTrue(texts().containsAll(Arrays.asList("Arcade highscores@15", "1. 120@520", "2. 80@620", "3. 0@720", "4. 0@820", "5. 0@920")));

		// A tap at the top-left corner leaves the screen for the main menu.
		tap(50, 50);
		assertTrue(texts().contains("New Game@570"));
		assertFalse(texts().contains("1. 120@520"));
	}

	@Test
	public void eachModeShowsItsOwnTableAndHeader() {
		prefs().edit().putString("HighscoresArcadeV2", "1").putString("HighscoresTimeAttackV2", "22;2").putString("HighscoresMineV2", "333;33;3").commit();
		launch();
		tap(360, 692);
		// The mode buttons sit at y 445, with x 245 for Arcade, 365 for Time Attack and 485 for
		// Minesweeper.
		tap(365, 445);
		assertTrue(texts().containsAll(Arrays.asList("Time Attack highscores@15", "1. 22@520", "2. 2@620", "3. 0@720")));
		assertFalse(texts().contains("1. 1@520"));

		tap(485, 445);
		assertTrue(texts().containsAll(Arrays.asList("Minesweeper highscores@15", "1. 333@520", "3. 3@720")));
		assertFalse(texts().contains("1. 22@520"));

		tap(245, 445);
		assertTrue(texts().containsAll(Arrays.asList("Arcade highscores@15", "1. 1@520", "2. 0@620")));
		assertFalse(texts().contains("1. 333@520"));
	}
}
