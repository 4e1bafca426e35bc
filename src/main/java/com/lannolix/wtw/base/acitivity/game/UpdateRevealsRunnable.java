/*
 * Posted to the UI thread after each RevealTask step; it shows the counter's current reveals
 * count, read when it runs, through showRemaining.
 */
package com.lannolix.wtw.base.acitivity.game;

class UpdateRevealsRunnable implements Runnable {

    final RevealTask task;

    UpdateRevealsRunnable(RevealTask revealTask) {
        this.task = revealTask;
    }

    @Override
    public void run() {
        task.counter.showRemaining(task.counter.reveals.getCount());
    }
}
