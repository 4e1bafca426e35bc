/*
 * Handles the facebook button of the help dialog: it plays the pop sound through the dialog's
 * shared sound player, dismisses the dialog and then starts the share flow with
 * FacebookShare.share for the activity.
 */
package com.lannolix.wtw.base.acitivity.dialog;

import android.app.Dialog;
import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.FacebookShare;

import lib.game.app.base.R;

class FacebookClickListener implements View.OnClickListener {

    final HelpDialog helpDialog;
    final Dialog dialog;
    final AbstractGameActivity activity;

    FacebookClickListener(HelpDialog helpDialog, Dialog dialog, AbstractGameActivity activity) {
        this.helpDialog = helpDialog;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        helpDialog.soundPlayer.play(R.raw.pop);
        dialog.dismiss();
        FacebookShare.share(activity);
    }
}
