package com.lannolix.wtw.base.acitivity;

import android.content.DialogInterface;

/**
 * NO in the "Turn on/off notifications?" dialog: the setting stays as it is.
 */
class NoClickListener implements DialogInterface.OnClickListener {

    final BaseMenuActivity activity;

    NoClickListener(BaseMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
