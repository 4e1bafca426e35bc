/*
 * Holds the activity and the level set name chosen by AppInitializer. When run, it has a
 * PuzzleLoader build the English puzzle list for that set.
 */
package com.lannolix.wtw.base.acitivity;

import android.app.Activity;

import app.puzzle.PuzzleLoader;

//loads the puzzle list on a background thread
class LevelLoaderRunnable implements Runnable {

    final Activity activity;
    final String levelName;
    final AppInitializer owner;

    LevelLoaderRunnable(AppInitializer owner, Activity activity, String levelName) {
        this.owner = owner;
        this.activity = activity;
        this.levelName = levelName;
    }

    @Override
    public void run() {
        new PuzzleLoader(activity, "en", levelName).getPuzzles();
    }
}
