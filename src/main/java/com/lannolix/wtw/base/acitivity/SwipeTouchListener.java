package com.lannolix.wtw.base.acitivity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hands every touch on a view to its gesture detector, which turns them into taps and swipes.
 */
class SwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector detector;

    SwipeTouchListener(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
