/*
 * Listener for a tile fade started by the grid animator: clicks on the tile are blocked while it
 * fades, and it ends INVISIBLE with clicks enabled again.
 */
package whats.the.pic.quiz.activity;

import android.view.View;
import android.view.animation.Animation;

import tools.anim.AnimationListenerAdapter;

class TileAnimationListener extends AnimationListenerAdapter {

    final ImageShuffleActivity animator;
    final View view;

    TileAnimationListener(ImageShuffleActivity animator, View view) {
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
        view.setClickable(true);
    }

}
