package com.lannolix.wtw.base.acitivity.game.button;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.game.SkipLevelClickListener;

public class SkipButtonListener implements View.OnClickListener {
    public SkipButtonListener(SkipLevelClickListener command, AbstractGameActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
