package com.lannolix.wtw.base.acitivity.game.button;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.game.RevealLetterClickListener;

/**
 * Quick button for showing a letter: runs the reveal while the puzzle is open.
 */
public class RevealButtonListener implements View.OnClickListener {
    private final RevealLetterClickListener command;
    private final AbstractGameActivity activity;

    public RevealButtonListener(RevealLetterClickListener command, AbstractGameActivity activity) {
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
