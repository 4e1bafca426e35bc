package com.lannolix.wtw.base.acitivity;

class DelayedResultRunnable
        implements Runnable {

    final DelayedResultTask task;

    DelayedResultRunnable(DelayedResultTask t) {
        super();
        task = t;
    }

    @Override
    public void run() {
        // Runs on the UI thread and shows the puzzle that DelayedResultTask was given.
        task.presenter.activity2.showPuzzle(task.puzzle, false);
    }

}
