/*
 * Buys a skip: when the level is still open and the balance covers skip_level_price, it spends the
 * price, updates the coins text, plays a sound and completes the level with false; otherwise it
 * calls the fallback with a null view.
 */
package com.lannolix.wtw.base.acitivity.game;

import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

import app.common.util.ResourceUtils;
import lib.game.app.base.R;
import lib.mobile.tools.core.CurrencyType;
import lib.mobile.tools.core.sound.SoundPlayer;
import lib.mobile.tools.core.sound.SoundPlayerFactory;
import lib.mobile.tools.core.wallet.CoinWallet;
import lib.mobile.tools.core.wallet.CoinWallets;

/**
 * Spends skip_level_price coins and ends the puzzle unsolved, so that the game moves on to the
 * next one. Too few coins go to the fallback.
 */
public class SkipLevelClickListener implements View.OnClickListener {
    private final AbstractGameActivity activity;
    private final View.OnClickListener fallbackListener;
    private final CoinWallet coinWallet;
    private final SoundPlayer soundPlayer;

    public SkipLevelClickListener(AbstractGameActivity activity, View.OnClickListener fallbackListener) {
        this.activity = activity;
        this.fallbackListener = fallbackListener;
        this.coinWallet = CoinWallets.get(activity, CurrencyType.COINS);
        this.soundPlayer = SoundPlayerFactory.instance.create(activity);
    }

    @Override
    public void onClick(View v) {
        // Without this check, a click after the level ends would spend coins a second time.
        if (activity.isLevelFinished()) {
            return;
        }
        int price = ResourceUtils.getIntResource("skip_level_price", activity);
        // A balance equal to the price is enough to skip.
        if (coinWallet.getBalance() < price) {
            fallbackListener.onClick(null);
            return;
        }
        coinWallet.spend(price);
        activity.refreshCoinsText();
        soundPlayer.play(R.raw.music_box_ti_dom);
        // Completion comes last, after the coins are spent and shown.
        activity.completeLevel(false);
    }
}
