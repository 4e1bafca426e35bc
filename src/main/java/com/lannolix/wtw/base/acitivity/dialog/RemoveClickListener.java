package com.lannolix.wtw.base.acitivity.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Remove letters button in the help dialog: closes the dialog, then removes wrong letters.
 */
class RemoveClickListener implements View.OnClickListener {

    final HelpDialog helpDialog;
    final Dialog dialog;

    RemoveClickListener(HelpDialog helpDialog, Dialog dialog) {
        this.helpDialog = helpDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        helpDialog.removeListener.onClick(v);
    }
}
