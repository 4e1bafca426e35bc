/*
 * Ties the praise message's animation to the reward feedback. When the message starts to show, the
 * coin count-up and a sound begin. When it ends, the message is removed from the layout.
 */
package com.lannolix.wtw.base.acitivity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import app.game.word.base.R;
import tools.anim.AnimationListenerAdapter;

/**
 * The listener on show perfect message.
 */
class PerfectShowListener extends AnimationListenerAdapter {

    final PuzzleCompletePresenter presenter;

    final TextView perfectView;

    PerfectShowListener(PuzzleCompletePresenter pcp, TextView textView) {
        presenter = pcp;
        perfectView = textView;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // GONE removes the message's layout space as well as hiding it.
        perfectView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animation anim) {
        // The coin animation runs on its own thread, so starting it here does not delay the praise
        // animation.
        presenter.animateCoins();
        presenter.sound.play(R.raw.magic2);
        perfectView.setVisibility(View.VISIBLE);
    }
}
