/*
 * Writes a finished level's number, its per-repo copy and the current time into a
 * CategoryProgress's preferences. It runs on that class's single-thread executor, so saves commit
 * in order.
 */
package app.progress;

import app.puzzle.Puzzle;

class SaveProgressTask implements Runnable {
    final CategoryProgress progress;
    final Puzzle level;

    SaveProgressTask(CategoryProgress levelProgress, Puzzle level) {
        this.progress = levelProgress;
        this.level = level;
    }

    @Override
    public void run() {
        progress.prefs.edit().putInt("last_finished_level", level.getNumber()).commit();
        progress.prefs.edit().putInt("last_finished_level_" + level.getRepoName() + "_" + level.getLanguage(), level.getNumber()).commit();
        progress.prefs.edit().putLong("last_answered_time", System.currentTimeMillis()).commit();
    }
}
