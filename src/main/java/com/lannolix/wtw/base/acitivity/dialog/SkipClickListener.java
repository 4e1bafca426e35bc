package com.lannolix.wtw.base.acitivity.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Skip level button in the help dialog: closes the dialog, then skips the level.
 */
class SkipClickListener implements View.OnClickListener {

    final HelpDialog helpDialog;
    final Dialog dialog;

    SkipClickListener(HelpDialog helpDialog, Dialog dialog) {
        this.helpDialog = helpDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        helpDialog.skipListener.onClick(v);
    }
}
