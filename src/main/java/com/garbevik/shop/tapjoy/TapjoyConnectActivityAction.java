package com.garbevik.shop.tapjoy;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.tapjoy.Tapjoy;

import lib.mobile.tools.core.CurrencyType;
import lib.mobile.tools.core.wallet.CoinWallets;

/**
 * Connects Tapjoy when the activity is created; the coins that offers earn then go to the wallet.
 */
public class TapjoyConnectActivityAction implements LifecycleObserver {

    private final Activity activity;

    public TapjoyConnectActivityAction(Activity activity) {
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void connect() {
        Tapjoy.connect(activity.getApplicationContext());
        Tapjoy.setEarnedCurrencyListener(new TapjoyEarnListener(CoinWallets.get(activity, CurrencyType.COINS)));
    }
}
