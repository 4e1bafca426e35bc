package com.lannolix.wtw.base.acitivity.dialog;

import android.app.Dialog;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

/**
 * The help dialog's window, sliding in and out as its theme says.
 */
class SlideDialog extends Dialog {
    final HelpDialog helpDialog;

    SlideDialog(HelpDialog helpDialog, AbstractGameActivity activity, int themeResId) {
        super(activity, themeResId);
        this.helpDialog = helpDialog;
    }
}
