/*
 * Passes one finished attempt through the handler's hooks in a fixed order: onStarted, the save,
 * onComplete with the outcome, and then onFinished.
 */
package com.lannolix.wtw.base.acitivity;

import app.puzzle.Puzzle;

class CompleteRunnable implements Runnable {
    final PuzzleResultHandler handler;
    final boolean correct;

    CompleteRunnable(PuzzleResultHandler handler, boolean correct) {
        super();
        this.handler = handler;
        this.correct = correct;
    }

    @Override
    public void run() {
        handler.onStarted();
        Puzzle puzzle = handler.activity.getPuzzle();
        // saveResult starts its own thread, so onComplete starts without waiting for the progress
        // write to finish.
        handler.saveResult(puzzle);
        handler.onComplete(puzzle, correct);
        handler.onFinished();
    }
}
