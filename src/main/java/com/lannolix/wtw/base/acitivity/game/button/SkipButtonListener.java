package com.lannolix.wtw.base.acitivity.game.button;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.game.SkipLevelClickListener;

/**
 * Quick button for skipping the level: runs the skip while the puzzle is open.
 */
public class SkipButtonListener implements View.OnClickListener {
    private final SkipLevelClickListener command;
    private final AbstractGameActivity activity;

    public SkipButtonListener(SkipLevelClickListener command, AbstractGameActivity activity) {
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
