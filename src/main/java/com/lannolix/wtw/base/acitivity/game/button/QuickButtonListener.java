package com.lannolix.wtw.base.acitivity.game.button;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

/**
 * A quick or swipe button: runs its command while the puzzle is open.
 */
class QuickButtonListener implements View.OnClickListener {
    private final View.OnClickListener command;
    private final AbstractGameActivity activity;

    QuickButtonListener(View.OnClickListener command, AbstractGameActivity activity) {
        this.command = command;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isLevelFinished()) {
            command.onClick(v);
        }
    }
}
