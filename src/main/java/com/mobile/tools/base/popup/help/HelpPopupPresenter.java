package com.mobile.tools.base.popup.help;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a help popup as a dialog: the icon, the message and the first call to action, which
 * closes it.
 */
public class HelpPopupPresenter {
    private final HelpPopupData data;
    private final Activity activity;

    public HelpPopupPresenter(HelpPopupData data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setIcon(data.icon)
                .setMessage(data.message)
                .setPositiveButton(data.callToAction[0], null)
                .show();
    }
}
