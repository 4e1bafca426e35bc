package com.lannolix.wtw.base.acitivity.game.button;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.game.AbcdClickListener;

public class SwipeButtonListener implements View.OnClickListener {
    public SwipeButtonListener(AbcdClickListener command, AbstractGameActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
