// Stand-in for Play Games services: a leaderboard kept in memory, the highest score per
// leaderboard id.
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
    /** The highest score submitted to each leaderboard, for tests to read. */
    public static final Map<String, Long> highScores = new HashMap<>();

    LeaderboardsClient() {
    }

    /**
     * Keeps only the larger score locally, while Play Games sends it to its servers, where a
     * leaderboard may rank lower scores higher.
     */
    public void submitScore(String leaderboardId, long score) {
        highScores.merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }
}
