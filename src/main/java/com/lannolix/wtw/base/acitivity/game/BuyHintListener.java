/*
 * Click handler for a buy button: it plays the pop sound and asks the PromotionManager to show a
 * promotion for the activity, passing the coin wallet that was fetched once at construction.
 */
package com.lannolix.wtw.base.acitivity.game;

import android.app.Activity;
import android.view.View;

import lib.game.app.base.R;
import lib.mobile.tools.core.CurrencyType;
import lib.mobile.tools.core.wallet.CoinWallet;
import lib.mobile.tools.core.wallet.CoinWallets;
import lib.mobile.tools.core.sound.SoundPlayer;
import lib.mobile.tools.core.sound.SoundPlayerFactory;
import promotion.core.PromotionManager;

public class BuyHintListener implements View.OnClickListener {
    private PromotionManager purchaser;
    private Activity activity;
    private CoinWallet coinWallet;
    private SoundPlayer soundPlayer;

    public BuyHintListener(PromotionManager purchaser, Activity activity) {
        this.purchaser = purchaser;
        this.activity = activity;
        // The COINS wallet is resolved once here and reused on every click.
        this.coinWallet = CoinWallets.get(activity, CurrencyType.COINS);
        this.soundPlayer = SoundPlayerFactory.instance.create(activity);
    }

    @Override
    public void onClick(View v) {
        soundPlayer.play(R.raw.pop);
        purchaser.showPromotion(activity, coinWallet, null);
    }
}
