/*
 * Task posted to the UI thread so that TileShuffleTask can start a 700 ms fade-out on one tile
 * from its background loop.
 */
package whats.the.pic.quiz.activity;

import android.app.Activity;
import android.widget.ImageView;

class FadeOutRunnable implements Runnable {
    final TileShuffleTask tileRevealer;
    final ImageView view;
    final Activity activity;

    FadeOutRunnable(TileShuffleTask tileRevealer, ImageView view, Activity activity) {
        this.tileRevealer = tileRevealer;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void run() {
        tileRevealer.fadeOutView(view, 700, activity);
    }
}
