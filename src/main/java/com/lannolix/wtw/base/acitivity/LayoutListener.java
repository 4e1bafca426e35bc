package com.lannolix.wtw.base.acitivity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Waits for the first layout after a puzzle is shown: only then are the belts' positions known,
 * so the picture is sized to the room between them and the answer letters are redrawn. Runs once.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final AbstractGameActivity activity;
    private final View rootView;

    LayoutListener(AbstractGameActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.calculateButtonsLayout();
        activity.updateLetterPictures();
    }
}
