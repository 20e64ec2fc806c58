/*
 * Stand-in for Play Games' leaderboards: one in-memory store for the process, holding each
 * player's best score per leaderboard id.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARDS =
            "com.google.android.gms.games.VIEW_LEADERBOARDS";
    private static final Map<String, Map<String, Long>> bestScores = new HashMap<>();
    private final Map<String, Long> playerScores;

    LeaderboardsClient(String player) {
        playerScores = bestScores.computeIfAbsent(player, key -> new HashMap<>());
    }

    public void submitScore(String leaderboardId, long score) {
        playerScores.merge(leaderboardId, score, Math::max);
    }

    /**
     * Ignores span and collection and gives the best score ever submitted, where Play Games
     * filters by both.
     */
    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(
            String leaderboardId, int span, int leaderboardCollection) {
        Long score = playerScores.get(leaderboardId);
        return new Task<>(new AnnotatedData<>(score == null ? null : new LeaderboardScore(score)),
                null);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return new Task<>(new Intent(ACTION_SHOW_LEADERBOARDS), null);
    }
}
