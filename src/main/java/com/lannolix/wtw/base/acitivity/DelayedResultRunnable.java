/*
 * Shows the next puzzle held by a DelayedResultTask. That task posts this runnable to the UI
 * thread once its delay has passed.
 */
package com.lannolix.wtw.base.acitivity;

class DelayedResultRunnable
        implements Runnable {

    final DelayedResultTask task;

    DelayedResultRunnable(DelayedResultTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        task.presenter.activity.showPuzzle(task.puzzle, false);
    }

}
