package com.lannolix.wtw.base.acitivity.reveal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

/**
 * Tells what a help option does and costs; OK buys it. Shown under its tag, so the same alert is
 * not opened twice.
 */
public class RevealAlert extends DialogFragment implements DialogInterface.OnClickListener {
    private View.OnClickListener purchaseClicked;

    public RevealAlert() {
        setArguments(new Bundle());
    }

    public void setMessage(String message) {
        getArguments().putString("message", message);
    }

    public void setTag(String tag) {
        getArguments().putString("tag", tag);
    }

    public void show(Activity activity, View.OnClickListener purchaseClicked) {
        String tag = getArguments().getString("tag");
        if (activity.getFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        this.purchaseClicked = purchaseClicked;
        show(activity.getFragmentManager(), tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Lost when the screen was recreated; then OK only closes the alert.
        if (purchaseClicked != null) {
            purchaseClicked.onClick(null);
        }
    }
}
