/*
 * Listener for a tile's reveal fade: the tile ignores clicks while it fades, so it cannot be
 * revealed twice, and it ends INVISIBLE with clicks restored for later reuse.
 */
package whats.the.pic.quiz.activity;

import android.view.View;
import android.view.animation.Animation;

import tools.anim.AnimationListenerAdapter;

class RevealAnimationListener extends AnimationListenerAdapter {

    final View view;
    final GameActivity activity;

    RevealAnimationListener(GameActivity activity, View view) {
        this.activity = activity;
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
