/*
 * Animation listener that sets a tile INVISIBLE when its fade-out ends, keeping it hidden while it
 * still holds its place in the grid.
 */
package whats.the.pic.quiz.activity;

import android.view.View;
import android.view.animation.Animation;

import tools.anim.AnimationListenerAdapter;

class FadeOutListener extends AnimationListenerAdapter {
    final TileShuffleTask revealer;
    final View view;

    FadeOutListener(TileShuffleTask revealer, View view) {
        this.revealer = revealer;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
