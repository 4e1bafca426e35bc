package com.lannolix.wtw.base.acitivity.game.button;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

public class HintHelpListener implements View.OnClickListener {
    public HintHelpListener(View.OnClickListener command, AbstractGameActivity activity, String hintNumber) {
    }

    @Override
    public void onClick(View v) {
    }
}
