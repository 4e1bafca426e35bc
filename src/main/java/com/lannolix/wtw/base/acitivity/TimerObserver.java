package com.lannolix.wtw.base.acitivity;

import java.util.Observable;
import java.util.Observer;

/**
 * Told by the level timer after each tick, from the timer's thread; refreshes the coin text on the
 * UI thread, since the coin timer may have added coins.
 */
class TimerObserver implements Observer {
    private final AbstractGameActivity activity;

    TimerObserver(AbstractGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable timer, Object tick) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.refreshCoinsText();
            }
        });
    }
}
