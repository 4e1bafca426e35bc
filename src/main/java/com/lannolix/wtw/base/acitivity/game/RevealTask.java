/*
 * Background task behind RevealCounter.startReveals: after 300 ms it increments the shared reveals
 * counter count times, 130 ms apart, posting an UpdateRevealsRunnable to the UI thread after each
 * step. For count 5 the text changes five times over about 950 ms.
 */
package com.lannolix.wtw.base.acitivity.game;

import android.os.AsyncTask;

import tools.thread.ThreadUtils;

class RevealTask extends AsyncTask<Void, Void, Void> {

    final RevealCounter counter;
    final int count;

    RevealTask(RevealCounter counter, int count) {
        this.counter = counter;
        this.count = count;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        ThreadUtils.sleep(300L);
        for (int i = 0; i < count; i++) {
            counter.reveals.increment();
            ThreadUtils.sleep(130L);
            counter.activity.runOnUiThread(new UpdateRevealsRunnable(this));
        }
        return null;
    }
}
