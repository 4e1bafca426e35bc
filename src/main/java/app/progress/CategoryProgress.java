/*
 * Keeps progress for one category in its own preferences file. The last finished level is cached
 * in memory, and saves are written on a shared background thread through SaveProgressTask.
 */
package app.progress;

import android.content.Context;
import android.content.SharedPreferences;

import app.puzzle.Puzzle;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class CategoryProgress implements LevelProgress {
    /** One thread for all saves, so they commit in the order the levels were finished. */
    private static final Executor saver = Executors.newSingleThreadExecutor();
    private Integer cachedLevel;
    SharedPreferences prefs;

    public CategoryProgress(Context context, String category) {
        prefs = context.getSharedPreferences("last_lev_" + category, Context.MODE_PRIVATE);
    }

    @Override
    public int getLastFinishedLevel() {
        // Read from disk once; after that, only saveProgress changes it.
        if (cachedLevel == null) {
            cachedLevel = prefs.getInt("last_finished_level", 0);
        }

        return cachedLevel;
    }

    @Override
    public void saveProgress(Puzzle level) {
        // The cache is updated before the background write, so getLastFinishedLevel returns the
        // new level at once.
        cachedLevel = level.getNumber();
        saver.execute(new SaveProgressTask(this, level));
    }

    @Override
    public long getLastAnsweredTime() {
        // Read straight from prefs, so it can lag behind a pending save; returns -1 before any
        // save.
        return prefs.getLong("last_answered_time", -1);
    }
}
