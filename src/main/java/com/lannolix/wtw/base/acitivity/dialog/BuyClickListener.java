package com.lannolix.wtw.base.acitivity.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Buy button in the help dialog: closes the dialog, then opens the purchase path.
 */
class BuyClickListener implements View.OnClickListener {

    final HelpDialog helpDialog;
    final Dialog dialog;

    BuyClickListener(HelpDialog helpDialog, Dialog dialog) {
        this.helpDialog = helpDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        helpDialog.fallbackListener.onClick(v);
    }
}
