/*
 * Waits three seconds on a background thread while the completion animations play, then moves on.
 * If there is a next puzzle it is shown, and otherwise the player goes to the congratulations
 * screen.
 */
package com.lannolix.wtw.base.acitivity;

import android.os.AsyncTask;

import app.puzzle.Puzzle;
import tools.thread.ThreadUtils;

class DelayedResultTask extends AsyncTask<Void, Void, Void> {
    final PuzzleCompletePresenter presenter;
    final Puzzle puzzle;

    DelayedResultTask(PuzzleCompletePresenter pcp, Puzzle p) {
        super();
        presenter = pcp;
        puzzle = p;
    }


    @Override
    protected Void doInBackground(Void... params) {
        // The sleep blocks only the AsyncTask worker, so the UI thread keeps running the praise
        // and coin animations.
        ThreadUtils.sleep(3000L);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // A null puzzle is what PuzzleCompletePresenter passes when getPuzzle(number + 1) finds no
        // puzzle. In that case the player goes to congratulations instead.
        if (puzzle == null) {
            presenter.activity.goToCongratulations();
            return;
        }
        presenter.activity.runOnUiThread(new DelayedResultRunnable(this));
    }
}
