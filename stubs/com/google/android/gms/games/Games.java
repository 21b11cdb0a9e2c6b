/* Stand-in for Google Play games services' Games entry point: Intents for the games app's achievements and leaderboards screens. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final AchievementsApi Achievements = new AchievementsApi();
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

	private static Intent gamesScreen(GoogleApiClient pApiClient, String pAction) {
		if (!pApiClient.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
		// Only the action is set; the real Intent also names the game and signed-in account.
		return new Intent(pAction);
	}

	public static final class AchievementsApi {
		public Intent getAchievementsIntent(GoogleApiClient pApiClient) {
			return gamesScreen(pApiClient, "com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}
	}

	public static final class LeaderboardsApi {
		public Intent getAllLeaderboardsIntent(GoogleApiClient pApiClient) {
			return gamesScreen(pApiClient, "com.google.android.gms.games.SHOW_LEADERBOARDS");
		}
	}
}
