package com.lannolix.wtw.base.acitivity.game;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.behavior.GameBehavior;

import java.util.concurrent.Callable;

public class AbcdClickListener implements View.OnClickListener {
    public AbcdClickListener(AbstractGameActivity activity, View.OnClickListener fallbackListener, Callable<?> refreshCoins, GameBehavior solvedBehavior) {
    }

    @Override
    public void onClick(View v) {
    }
}
