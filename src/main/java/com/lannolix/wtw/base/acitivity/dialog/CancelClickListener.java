package com.lannolix.wtw.base.acitivity.dialog;

import android.app.Dialog;
import android.view.View;

import lib.game.app.base.R;

/**
 * Cancel button in the help dialog: plays the pop sound and closes the dialog.
 */
class CancelClickListener implements View.OnClickListener {

    final HelpDialog helpDialog;
    final Dialog dialog;

    CancelClickListener(HelpDialog helpDialog, Dialog dialog) {
        this.helpDialog = helpDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        helpDialog.soundPlayer.play(R.raw.pop);
        dialog.dismiss();
    }
}
