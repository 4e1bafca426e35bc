package com.lannolix.wtw.base.acitivity;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Runs on its own thread at each start of the menu: counts the launch in gamePref and awards the
 * first-start coins on the first one (the count is stored after the award).
 */
class PromoSyncRunnable implements Runnable {

    final AppInitializer owner;
    final SharedPreferences gamePref;
    final Activity activity;

    PromoSyncRunnable(AppInitializer owner, SharedPreferences gamePref, Activity activity) {
        this.owner = owner;
        this.gamePref = gamePref;
        this.activity = activity;
    }

    @Override
    public void run() {
        int launchCount = gamePref.getInt("launch_count", 0) + 1;
        owner.awardFirstStartCoins(activity, launchCount);
        gamePref.edit().putInt("launch_count", launchCount).commit();
    }
}
