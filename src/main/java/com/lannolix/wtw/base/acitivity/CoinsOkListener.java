package com.lannolix.wtw.base.acitivity;

import android.content.DialogInterface;

/**
 * Closes the "Extra Coins" dialog; the coins were added before it was shown.
 */
class CoinsOkListener implements DialogInterface.OnClickListener {

    final BaseMenuActivity activity;

    CoinsOkListener(BaseMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
