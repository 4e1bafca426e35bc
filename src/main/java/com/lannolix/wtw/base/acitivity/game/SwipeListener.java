/*
 * Gesture listener for a help panel edge. A horizontal fling shows or hides the panels through
 * HelpButtonsController, with the mapping decided by Direction. A confirmed single tap is
 * forwarded to tapListener only while the panels are in place, and every down event is claimed.
 */
package com.lannolix.wtw.base.acitivity.game;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

public class SwipeListener extends GestureDetector.SimpleOnGestureListener {

    private final HelpButtonsController controller;
    private final View.OnClickListener tapListener;
    private final Direction direction;
    private final View target;

    public SwipeListener(HelpButtonsController controller, View.OnClickListener tapListener, Direction direction, View target) {
        this.controller = controller;
        this.tapListener = tapListener;
        this.direction = direction;
        this.target = target;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // LEFT: a right-to-left fling shows the panels and a left-to-right one hides them;
            // RIGHT is the reverse. Any nonzero horizontal distance counts, whatever the velocity.
            if (direction == Direction.LEFT) {
                if (e1.getX() - e2.getX() > 0.0f) {
                    controller.showPanels(0);
                } else if (e2.getX() - e1.getX() > 0.0f) {
                    controller.hidePanels(0);
                }
            } else {
                if (e1.getX() - e2.getX() > 0.0f) {
                    controller.hidePanels(0);
                } else if (e2.getX() - e1.getX() > 0.0f) {
                    controller.showPanels(0);
                }
            }

        } catch (Exception e) {

        }
        // The fling is never reported as consumed.
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Taps are passed on only while isHelpPanelsInPlace is true and target accepts clicks.
        if (AbstractGameActivity.Companion.isHelpPanelsInPlace() && target.isClickable()) {
            tapListener.onClick(target);
        }
        // The superclass result is returned after forwarding, so the tap is not reported as
        // consumed here.
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true for every down event claims the gesture, so the fling and tap callbacks
        // can follow.
        return true;
    }
}
