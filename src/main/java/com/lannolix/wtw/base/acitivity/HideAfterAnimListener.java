/*
 * Hides a view when its fade-out animation ends. PuzzleCompletePresenter.fadeOutView attaches it
 * to each button it fades.
 */
package com.lannolix.wtw.base.acitivity;

import android.view.View;
import android.view.animation.Animation;

import tools.anim.AnimationListenerAdapter;

class HideAfterAnimListener extends AnimationListenerAdapter {
    final PuzzleCompletePresenter presenter;
    final View view;

    HideAfterAnimListener(PuzzleCompletePresenter pcp, View v) {
        super();
        presenter = pcp;
        view = v;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // INVISIBLE keeps the faded view's space in the layout, so the remaining views stay in
        // place.
        view.setVisibility(View.INVISIBLE);
    }
}
