package com.lannolix.wtw.base.acitivity.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Show letter button in the help dialog: closes the dialog, then reveals a letter.
 */
class ShowLetterClickListener implements View.OnClickListener {

    final HelpDialog helpDialog;
    final Dialog dialog;

    ShowLetterClickListener(HelpDialog helpDialog, Dialog dialog) {
        this.helpDialog = helpDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        helpDialog.hintListener.onClick(v);
    }
}
