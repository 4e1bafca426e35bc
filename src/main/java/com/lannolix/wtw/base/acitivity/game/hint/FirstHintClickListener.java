package com.lannolix.wtw.base.acitivity.game.hint;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

import java.util.concurrent.Callable;

public class FirstHintClickListener implements View.OnClickListener {
    public FirstHintClickListener(AbstractGameActivity activity, View.OnClickListener fallbackListener, Callable<?> refreshCoins) {
    }

    @Override
    public void onClick(View v) {
    }
}
