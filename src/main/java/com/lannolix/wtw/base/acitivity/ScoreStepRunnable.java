/*
 * Sets the coin counter to one step of the count-up. It runs on the UI thread and is posted there
 * by CoinAnimationRunnable.
 */
package com.lannolix.wtw.base.acitivity;

class ScoreStepRunnable implements Runnable {

    final CoinAnimationRunnable owner;

    final int base;

    final int step;

    ScoreStepRunnable(CoinAnimationRunnable owner, int base, int step) {
        super();
        this.owner = owner;
        this.base = base;
        this.step = step;
    }

    @Override
    public void run() {
        // Shows base + step + 1. With base 40, step 0 shows 41 and step 9 shows 50.
        owner.coinsView.setText(String.valueOf(base + step + 1));
    }
}
