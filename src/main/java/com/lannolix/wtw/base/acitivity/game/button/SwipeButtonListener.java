package com.lannolix.wtw.base.acitivity.game.button;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.game.AbcdClickListener;

/**
 * Swipe button for the four answers: offers them while the puzzle is open.
 */
public class SwipeButtonListener implements View.OnClickListener {
    private final AbcdClickListener command;
    private final AbstractGameActivity activity;

    public SwipeButtonListener(AbcdClickListener command, AbstractGameActivity activity) {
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
