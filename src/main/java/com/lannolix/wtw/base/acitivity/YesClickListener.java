package com.lannolix.wtw.base.acitivity;

import android.content.DialogInterface;

/**
 * YES in the "Turn on/off notifications?" dialog: switches the setting and its icon.
 */
class YesClickListener implements DialogInterface.OnClickListener {

    final BaseMenuActivity activity;

    YesClickListener(BaseMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.notificationSettings.setEnabled(!activity.notificationSettings.isEnabled());
        activity.updateNotificationIcon();
        dialog.dismiss();
    }
}
