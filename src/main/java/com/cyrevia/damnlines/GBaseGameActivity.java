package com.cyrevia.damnlines;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.example.games.basegameutils.GameHelper;

import org.andengine.ui.activity.LayoutGameActivity;

/**
 * The engine's layout activity joined with the Play games sign-in helper. It creates mHelper in
 * onCreate and is the helper's listener; subclasses answer onSignInSucceeded and onSignInFailed.
 */
public abstract class GBaseGameActivity extends LayoutGameActivity implements GameHelper.GameHelperListener {

	protected GameHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new GameHelper(this);
		mHelper.setup(this);
	}

	protected GoogleApiClient getApiClient() {
		return mHelper.getApiClient();
	}

	protected void beginUserInitiatedSignIn() {
		mHelper.beginUserInitiatedSignIn();
	}

	protected void signOut() {
		mHelper.signOut();
	}
}
