/*
 * Worker run on its own thread by HelpButtonsController: after the delay it posts ScrollRunnable
 * frames to the UI thread, then stores the new in-place state and clears the controller's running
 * flag.
 */
package com.lannolix.wtw.base.acitivity.game;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

import tools.thread.ThreadUtils;

class ScrollAnimation implements Runnable {

    final HelpButtonsController owner;
    final int delayMs;
    final View first;
    final View second;
    final boolean inPlaceAfter;

    ScrollAnimation(HelpButtonsController controller, int delayMs, View first, View second, boolean inPlaceAfter) {
        this.owner = controller;
        this.delayMs = delayMs;
        this.first = first;
        this.second = second;
        this.inPlaceAfter = inPlaceAfter;
    }

    @Override
    public void run() {
        ThreadUtils.sleep(delayMs);
        // The number of one-pixel steps is 67% of the wider panel: widths 300 and 240 give 201
        // steps, roughly 1.6 s at 8 ms each.
        int steps = (int) (Math.max(first.getWidth(), second.getWidth()) * .67);
        // Panels not yet laid out have width 0; then nothing moves and the in-place flag is left
        // unchanged.
        if (steps > 0) {
            for (int i = 0; i < steps; i++) {
                ThreadUtils.sleep(8L);
                owner.activity.runOnUiThread(new ScrollRunnable(this));
            }
            AbstractGameActivity.Companion.setHelpPanelsInPlace(inPlaceAfter);
        }
        // Reached on both paths, so the controller is unblocked even when no step ran.
        owner.markFinished();
    }
}
