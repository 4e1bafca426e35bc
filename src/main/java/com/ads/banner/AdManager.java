package com.ads.banner;

import android.app.Activity;

import lib.mobile.tools.core.wallet.CoinWallet;

/**
 * Banner ads of a game screen: shown while the screen is in front (with the player's coins and
 * optional placement data), hidden when it stops. A game without a banner offers none.
 */
public interface AdManager {
    void show(Activity activity, CoinWallet coins, Object options);

    void hide(Activity activity);
}
