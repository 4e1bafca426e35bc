/*
 * Hides one tile of a wave on the UI thread. In the first 2200 ms the tile fades over 5 * step +
 * 400 ms, for example 410 ms for step 2. After that it uses a 100 ms fade, or hides at once once
 * the shared finished flag is set, which on Honeycomb or older happens at the first step below 40.
 */
package whats.the.pic.quiz.activity;

import android.os.Build;
import android.view.View;

class TileStepRunnable implements Runnable {
    final TileWaveTask waveTask;
    final long elapsedMs;
    final int step;
    final View tile;

    TileStepRunnable(TileWaveTask waveTask, long elapsedMs, int step, View tile) {
        this.waveTask = waveTask;
        this.elapsedMs = elapsedMs;
        this.step = step;
        this.tile = tile;
    }


    @Override
    public void run() {
        if (elapsedMs > 2200) {
            if (!waveTask.finished[0]) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB && step < 40) {
                    waveTask.finished[0] = true;
                }
            }
            if (waveTask.finished[0]) {
                tile.setVisibility(View.INVISIBLE);
            } else
                waveTask.animator.fadeOut(tile, 100);
        } else {
            waveTask.animator.fadeOut(tile, 5 * step + 400);
        }
    }
}
