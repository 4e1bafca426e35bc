/*
 * Chains two animations. When the help view finishes fading out, this listener hides it and starts
 * the praise message's animation.
 */
package com.lannolix.wtw.base.acitivity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import tools.anim.AnimationListenerAdapter;

/**
 * Hides the help view and then starts the perfect message animation.
 */
class HelpShowListener extends AnimationListenerAdapter {

    final Animation perfectAnimation;

    final PuzzleCompletePresenter presenter;

    final View helpView;

    final TextView perfectView;

    HelpShowListener(PuzzleCompletePresenter pcp, View hv, TextView pv, Animation pa) {
        super();
        presenter = pcp;
        helpView = hv;
        perfectView = pv;
        perfectAnimation = pa;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // INVISIBLE keeps the help view's layout space, so the views around it do not shift when
        // it disappears.
        helpView.setVisibility(View.INVISIBLE);
        perfectView.startAnimation(perfectAnimation);
    }
}
