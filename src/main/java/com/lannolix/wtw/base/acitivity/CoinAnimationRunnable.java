/*
 * Animates the coin counter upward by ten after a solved puzzle, then adds those ten coins to the
 * wallet. It runs on a worker thread that PuzzleCompletePresenter.animateCoins starts, and it
 * hands each counter update to the UI thread.
 */
package com.lannolix.wtw.base.acitivity;

import android.widget.TextView;

import app.game.word.base.R;
import tools.thread.ThreadUtils;

class CoinAnimationRunnable implements Runnable {
    final PuzzleCompletePresenter presenter;
    final TextView coinsView;

    CoinAnimationRunnable(PuzzleCompletePresenter pcp, TextView tv) {
        super();
        presenter = pcp;
        coinsView = tv;
    }

    @Override
    public void run() {
        ThreadUtils.sleep(500L);
        // The balance is read once, before the credit. With 40 coins the steps display 41 through
        // 50, and add(10) then brings the wallet to the last shown value.
        int base = presenter.coins.getBalance();
        for (int incr = 0; incr < 10; incr++) {
            // Each pause is one millisecond shorter than the last, from 60 ms down to 51 ms. The
            // sound plays only on steps 0 and 3.
            ThreadUtils.sleep(60 - incr);
            if ((incr % 3 == 0) && (incr < 6)) {
                presenter.sound.play(R.raw.trrrr);
            }
            presenter.activity.runOnUiThread(new ScoreStepRunnable(this, base, incr));
        }
        presenter.coins.add(10);
    }
}
