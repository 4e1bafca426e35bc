/*
 * Finds its layout and back button by resource name, so the same code serves any app package that
 * has those resources.
 */
package com.lannolix.wtw.base.acitivity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.common.util.ResourceUtils;

/**
 * Shown after the congratulations: every puzzle is solved. Its button leads back to the start
 * screen.
 */
public class EndOfGameActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle in) {
        super.onCreate(in);
        setContentView(ResourceUtils.getResourceId("end_of_game", "layout", this));
        findViewById(ResourceUtils.getResourceId("back_to_start", "id", this)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The start screen's class is named from this package, e.g. package p gives
        // p.activity.StartActivity.
        intent.setComponent(new ComponentName(getPackageName(), getPackageName() + ".activity.StartActivity"));
        // Reuses a running start screen and closes the screens above it instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
