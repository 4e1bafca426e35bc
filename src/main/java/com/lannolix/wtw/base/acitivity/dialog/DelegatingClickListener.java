/*
 * Click handler that HelpDialog attaches to each caller-supplied button id: it runs the listener
 * registered in the dialog's map for that id, passing the stored button view rather than the
 * clicked one, then dismisses the dialog.
 */
package com.lannolix.wtw.base.acitivity.dialog;

import android.app.Dialog;
import android.view.View;

class DelegatingClickListener implements View.OnClickListener {

    final HelpDialog helpDialog;
    final Integer buttonId;
    final View button;
    final Dialog dialog;

    DelegatingClickListener(HelpDialog helpDialog, Integer id, View button, Dialog dialog) {
        this.helpDialog = helpDialog;
        this.buttonId = id;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        helpDialog.buttonListeners.get(buttonId).onClick(button);
        dialog.dismiss();
    }
}
