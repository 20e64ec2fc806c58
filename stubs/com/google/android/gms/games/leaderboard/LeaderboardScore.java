/*
 * Stand-in for Play Games' leaderboard entry; d() is the score as text.
 */
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
    private final long rawScore;

    public LeaderboardScore(long rawScore) {
        this.rawScore = rawScore;
    }

    public String d() {
        return Long.toString(rawScore);
    }
}
