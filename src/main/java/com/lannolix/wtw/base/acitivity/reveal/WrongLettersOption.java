/*
 * Hint option whose alert offers removing wrong letters. It reads the price from the
 * "wrong_letters_price" string resource and inserts it into the remove_letters message, while the
 * base class keeps the purchase click handler and the activity.
 */
package com.lannolix.wtw.base.acitivity.reveal;

import android.app.Activity;
import android.view.View;

import app.game.R;
import app.common.util.ResourceUtils;

public class WrongLettersOption extends HintOptionBase {
    private RevealAlert alert;

    public WrongLettersOption(View.OnClickListener pPurchaseClicked, Activity pActivity) {
        super(pPurchaseClicked, pActivity);
        alert = new RevealAlert();
        String price = ResourceUtils.getStringResource("wrong_letters_price", pActivity);
        this.alert.setMessage(pActivity.getString(R.string.remove_letters, price));
        this.alert.setTag("quick_reveal_wrong_alert");
    }

    @Override
    RevealAlert getAlert() {
        return this.alert;
    }
}
