package com.lannolix.wtw.base.acitivity.game;

import android.app.Activity;
import android.widget.TextView;

import app.counter.Counter;

/**
 * Shows the reveal count and animates it upward when reveals are added.
 */
public class RevealCounter {

    private TextView counterView;
    Counter reveals;
    Activity activity;

    public RevealCounter(TextView counterView, Counter reveals, Activity activity) {
        this.counterView = counterView;
        this.reveals = reveals;
        this.activity = activity;
    }

    /**
     * Returns at once. reveals is incremented off the UI thread, and the text is updated on it.
     */
    public void startReveals(int count) {
        new RevealTask(this, count).execute((Void) null);
    }

    protected void showRemaining(int remaining) {
        // Only exactly 1 takes the singular, so 0 reads "0 reveals remaining".
        if (remaining == 1) {
            counterView.setText(remaining + " reveal remaining");
        } else {
            counterView.setText(remaining + " reveals remaining");
        }
    }
}
