package com.lannolix.wtw.base.acitivity;

/**
 * Started on a new thread by PuzzleResultHandler.finish; runs the end-of-puzzle sequence on the UI
 * thread, where it touches the views.
 */
class FinishRunnable implements Runnable {
    final PuzzleResultHandler handler;
    final CompleteRunnable completeRunnable;

    FinishRunnable(PuzzleResultHandler handler, CompleteRunnable completeRunnable) {
        this.handler = handler;
        this.completeRunnable = completeRunnable;
    }

    @Override
    public void run() {
        handler.activity.runOnUiThread(completeRunnable);
    }
}
