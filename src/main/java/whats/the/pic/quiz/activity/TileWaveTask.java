/*
 * Background task that walks the tiles in list order, sleeping before each one and posting a
 * TileStepRunnable that hides it; the one-element finished array is shared with those runnables.
 */
package whats.the.pic.quiz.activity;

import android.os.AsyncTask;
import android.view.View;

import tools.thread.ThreadUtils;

import java.util.List;

class TileWaveTask extends AsyncTask<Void, Void, Void> {

    final ImageShuffleActivity animator;
    final List<? extends View> tiles;
    final long startTime;
    final boolean[] finished;

    TileWaveTask(ImageShuffleActivity animator, List<? extends View> tiles, long startTime, boolean[] finished) {
        this.animator = animator;
        this.tiles = tiles;
        this.startTime = startTime;
        this.finished = finished;
    }

    @Override
    protected Void doInBackground(Void... params) {
        int i = 1;
        int delayMs = 100;
        for (View tile : tiles) {
            ++i;
            long elapsedMs = System.currentTimeMillis() - startTime;
            // After 2200 ms the delay becomes 10 and stays there, since the shrink step below
            // applies only above 30.
            if (elapsedMs > 2200)
                delayMs = 10;
            ThreadUtils.sleep(delayMs);
            // the delay shrinks with every tile, down to 30 ms
            if (delayMs > 30) {
                // Because of truncation, with i = 2 the delay goes from 100 to 99, then to 98 and
                // 96, shrinking faster as i grows.
                delayMs = Math.max((int) (delayMs - i * .3), 30);
            }
            animator.getActivity().runOnUiThread(new TileStepRunnable(this, elapsedMs, i, tile));
        }
        return null;
    }
}
