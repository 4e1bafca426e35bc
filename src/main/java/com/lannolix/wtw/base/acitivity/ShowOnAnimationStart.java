/*
 * Makes a view visible at the moment its animation starts, so the view can stay hidden until then.
 */
package com.lannolix.wtw.base.acitivity;

import android.view.View;
import android.view.animation.Animation;

import tools.anim.AnimationListenerAdapter;

/**
 * Helper class for onAnimationStart event.
 */
public final class ShowOnAnimationStart extends AnimationListenerAdapter {
    final View view;

    ShowOnAnimationStart(View view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Runs before the first frame, so the view appears as the animation begins.
        view.setVisibility(View.VISIBLE);
    }
}
