package com.lannolix.wtw.base.acitivity;

import android.os.Bundle;

import app.puzzle.lib.base.R;
import app.common.apps.ApplicationListView;
import app.promo.PromoConfig;

/**
 * Lists the apps this app promotes: those of the store it came from (PromoConfig).
 */
public class MoreAppsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_apps);

        ApplicationListView apps = findViewById(R.id.apps);
        apps.setApps(PromoConfig.load(this).getEntries());
    }
}
