package com.lannolix.wtw.base.acitivity.game.hint;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

import java.util.concurrent.Callable;

public class SecondHintClickListener implements View.OnClickListener {
    public SecondHintClickListener(AbstractGameActivity activity, View.OnClickListener fallbackListener, Callable<?> refreshCoins) {
    }

    @Override
    public void onClick(View v) {
    }
}
