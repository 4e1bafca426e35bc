/*
 * Offers hint 1 or 2 through a RevealAlert that names its price; OK runs the given command, which
 * does the buying.
 */
package com.lannolix.wtw.base.acitivity.game.button;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.reveal.RevealAlert;

import app.common.util.ResourceUtils;
import lib.game.app.base.R;

/**
 * Quick button for hint 1 or 2: tells the hint's price (hint1_price, hint2_price) first, and OK
 * shows the hint.
 */
public class HintHelpListener implements View.OnClickListener {
    private final View.OnClickListener command;
    private final AbstractGameActivity activity;
    private final String hintNumber;

    public HintHelpListener(View.OnClickListener command, AbstractGameActivity activity, String hintNumber) {
        this.command = command;
        this.activity = activity;
        this.hintNumber = hintNumber;
    }

    @Override
    public void onClick(View v) {
        // No offer once the level is finished.
        if (activity.isLevelFinished()) {
            return;
        }
        // For hintNumber 1 this reads hint1_price and the tag is quick_hint1_alert, so each hint
        // has its own alert, and a second click while it is open opens nothing new.
        String price = ResourceUtils.getStringResource("hint" + hintNumber + "_price", activity);
        RevealAlert alert = new RevealAlert();
        alert.setMessage(activity.getString(R.string.hint_offer, hintNumber, price));
        alert.setTag("quick_hint" + hintNumber + "_alert");
        alert.show(activity, command);
    }
}
