/*
 * Stand-in for the Play games sign-in helper, a sign-in service: it signs in on request with no
 * credentials, completing later on the main Looper as after the real sign-in screen.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final Handler mHandler;
	private final GoogleApiClient mApiClient = new GoogleApiClient();
	private GameHelperListener mListener;

	public GameHelper(Activity pActivity) {
		mHandler = new Handler(pActivity.getMainLooper());
	}

	public void setup(GameHelperListener pListener) {
		mListener = pListener;
	}

	public boolean isSignedIn() {
		return mApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mApiClient.connect();
				mListener.onSignInSucceeded();
			}
		});
	}

	public void signOut() {
		mApiClient.disconnect();
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}
}
