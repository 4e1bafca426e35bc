package com.lannolix.wtw.base.acitivity.game.button;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.game.RemoveLettersListener;

public class RemoveWrongButtonListener implements View.OnClickListener {
    public RemoveWrongButtonListener(RemoveLettersListener command, AbstractGameActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
