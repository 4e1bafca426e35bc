/*
 * Supplies the first hint's text, price resource name and dialog title to HintClickListener, which
 * does the checks, the charge and the dialog.
 */
package com.lannolix.wtw.base.acitivity.game.hint;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

import app.puzzle.PuzzleHints;
import lib.game.app.base.R;

import java.util.concurrent.Callable;

/**
 * Shows the first hint of the puzzle for hint1_price coins.
 */
public class FirstHintClickListener extends HintClickListener {

    public FirstHintClickListener(AbstractGameActivity activity, View.OnClickListener fallbackListener, Callable<?> refreshCoins) {
        super(activity, fallbackListener, refreshCoins);
    }

    @Override
    String getHint(PuzzleHints hints) {
        // Null or empty text makes HintClickListener show no_hint and charge nothing.
        return hints.getHint1();
    }

    @Override
    String getPriceName() {
        return "hint1_price";
    }

    @Override
    int getTitle() {
        return R.string.first_hint;
    }
}
