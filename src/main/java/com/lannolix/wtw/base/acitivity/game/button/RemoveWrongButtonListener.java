package com.lannolix.wtw.base.acitivity.game.button;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.game.RemoveLettersListener;
import com.lannolix.wtw.base.acitivity.reveal.WrongLettersOption;

/**
 * Quick button for removing wrong letters: tells the price first, and OK removes them.
 */
public class RemoveWrongButtonListener implements View.OnClickListener {
    private final RemoveLettersListener command;
    private final AbstractGameActivity activity;

    public RemoveWrongButtonListener(RemoveLettersListener command, AbstractGameActivity activity) {
        this.command = command;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isLevelFinished()) {
            new WrongLettersOption(command, activity).onClick(v);
        }
    }
}
