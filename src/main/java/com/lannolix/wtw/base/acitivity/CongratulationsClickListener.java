/*
 * Closes the congratulations screen and opens the end-of-game screen. finish() only marks the
 * activity to close, so starting the next screen from it afterwards still works.
 */
package com.lannolix.wtw.base.acitivity;

import android.content.Intent;
import android.view.View;

class CongratulationsClickListener implements View.OnClickListener {

    final CongratulationsActivity activity;

    CongratulationsClickListener(CongratulationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        Intent intent = new Intent(this.activity, EndOfGameActivity.class);
        activity.startActivity(intent);
    }
}
