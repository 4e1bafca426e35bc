/*
 * Saves one puzzle's progress on a worker thread started by PuzzleResultHandler.saveResult.
 */
package com.lannolix.wtw.base.acitivity;

import app.progress.ProgressProvider;
import app.puzzle.Alphabet;
import app.puzzle.Puzzle;

class SaveResultRunnable implements Runnable {
    final PuzzleResultHandler handler;
    final Puzzle puzzle;

    SaveResultRunnable(PuzzleResultHandler prh, Puzzle puzzle) {
        super();
        handler = prh;
        this.puzzle = puzzle;
    }

    @Override
    public void run() {
        // The progress store is chosen by the puzzle's repo name and the current language, so each
        // pair of repo and language keeps separate progress.
        ProgressProvider.getProgress(puzzle.getRepoName(),
                Alphabet.language(handler.activity), handler.activity)
                .saveProgress(puzzle);
    }
}
