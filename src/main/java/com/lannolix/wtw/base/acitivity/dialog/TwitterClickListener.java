package com.lannolix.wtw.base.acitivity.dialog;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.TwitterHelper;

import lib.game.app.base.R;

/**
 * Tweet button in the help dialog: plays the pop sound and tweets the puzzle link.
 */
class TwitterClickListener implements View.OnClickListener {

    final HelpDialog helpDialog;
    final AbstractGameActivity activity;

    TwitterClickListener(HelpDialog helpDialog, AbstractGameActivity activity) {
        this.helpDialog = helpDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        helpDialog.soundPlayer.play(R.raw.pop);
        TwitterHelper.shareToTwitter(activity);
    }
}
