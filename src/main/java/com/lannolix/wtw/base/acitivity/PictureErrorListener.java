package com.lannolix.wtw.base.acitivity;

import android.content.DialogInterface;

/**
 * Closes the "Try later" dialog; the menu stays open.
 */
class PictureErrorListener implements DialogInterface.OnClickListener {

    final BaseMenuActivity activity;

    PictureErrorListener(BaseMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
