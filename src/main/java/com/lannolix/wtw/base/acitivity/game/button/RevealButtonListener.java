package com.lannolix.wtw.base.acitivity.game.button;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.game.RevealLetterClickListener;

public class RevealButtonListener implements View.OnClickListener {
    public RevealButtonListener(RevealLetterClickListener command, AbstractGameActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
