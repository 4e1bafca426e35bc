package com.lannolix.wtw.base.acitivity.game;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

public class SkipLevelClickListener implements View.OnClickListener {
    private final AbstractGameActivity activity;
    private final View.OnClickListener fallbackListener;

    public SkipLevelClickListener(AbstractGameActivity activity, View.OnClickListener fallbackListener) {
        this.activity = activity;
        this.fallbackListener = fallbackListener;
    }

    @Override
    public void onClick(View v) {
    }
}
