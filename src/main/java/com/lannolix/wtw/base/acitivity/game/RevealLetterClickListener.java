package com.lannolix.wtw.base.acitivity.game;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

public class RevealLetterClickListener implements View.OnClickListener {
    private final AbstractGameActivity activity;
    private final LetterActions letterActions;
    private final View.OnClickListener fallbackListener;

    public RevealLetterClickListener(AbstractGameActivity activity, LetterActions letterActions, View.OnClickListener fallbackListener) {
        this.activity = activity;
        this.letterActions = letterActions;
        this.fallbackListener = fallbackListener;
    }

    @Override
    public void onClick(View v) {
    }
}
