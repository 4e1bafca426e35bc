package com.lannolix.wtw.base.acitivity.reveal;

import android.app.Activity;
import android.view.View;

/**
 * A help option offered through its alert: a click shows the alert, and OK there runs the
 * purchase.
 */
public abstract class HintOptionBase implements View.OnClickListener {
    private final View.OnClickListener purchaseClicked;
    private final Activity activity;

    public HintOptionBase(View.OnClickListener purchaseClicked, Activity activity) {
        this.purchaseClicked = purchaseClicked;
        this.activity = activity;
    }

    abstract RevealAlert getAlert();

    @Override
    public void onClick(View v) {
        getAlert().show(activity, purchaseClicked);
    }
}
