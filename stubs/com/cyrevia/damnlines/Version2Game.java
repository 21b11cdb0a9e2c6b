/*
 * Stand-in for the game screen, which is not part of this source: a plain Activity that takes the
 * game type (1 arcade, 2 time attack, 3 minesweeper) the menu starts it with.
 */
package com.cyrevia.damnlines;

import android.app.Activity;
import android.os.Bundle;

public class Version2Game extends Activity {
	int gametype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gametype = getIntent().getIntExtra("gametype", 1);
	}
}
