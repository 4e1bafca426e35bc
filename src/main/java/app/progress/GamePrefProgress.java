/*
 * Stores progress in one shared gamePref file whatever the repo or language, so every instance
 * reads the same last level and time.
 */
package app.progress;

import android.content.Context;
import android.content.SharedPreferences;

import app.puzzle.Puzzle;

class GamePrefProgress implements LevelProgress {
    private SharedPreferences prefs;

    public GamePrefProgress(Context context) {
        prefs = context.getSharedPreferences("gamePref", Context.MODE_PRIVATE);
    }

    @Override
    public void saveProgress(Puzzle level) {
        // Each commit writes to disk synchronously on the calling thread. The per-repo key is
        // written, but this class never reads it.
        prefs.edit().putInt("last_finished_level", level.getNumber()).commit();
        prefs.edit().putInt("last_finished_level_" + level.getRepoName() + "_" + level.getLanguage(), level.getNumber()).commit();
        prefs.edit().putLong("last_answered_time", System.currentTimeMillis()).commit();
    }

    @Override
    public int getLastFinishedLevel() {
        return prefs.getInt("last_finished_level", 0);
    }

    @Override
    public long getLastAnsweredTime() {
        return prefs.getLong("last_answered_time", -1);
    }
}
