/*
 * Animation listener that leaves a tile visible once its fade-in ends, since a view animation
 * alone does not change the view's visibility.
 */
package whats.the.pic.quiz.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import tools.anim.AnimationListenerAdapter;

class FadeInListener extends AnimationListenerAdapter {
    final TileShuffleTask revealer;
    final ImageView view;

    FadeInListener(TileShuffleTask revealer, ImageView view) {
        this.revealer = revealer;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }
}
