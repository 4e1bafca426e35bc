/*
 * Click handler that buys extra reveals with coins. When the balance covers the price it spends
 * the coins, runs the optional callable, starts a five-step reveal animation on RevealCounter and
 * plays a sound; otherwise it defers to the fallback listener.
 */
package com.lannolix.wtw.base.acitivity.game;

import android.util.Log;
import android.view.View;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

import lib.game.app.base.R;
import lib.mobile.tools.core.CurrencyType;
import app.common.util.ResourceUtils;
import lib.mobile.tools.core.wallet.CoinWallet;
import lib.mobile.tools.core.wallet.CoinWallets;
import lib.mobile.tools.core.sound.SoundPlayer;
import lib.mobile.tools.core.sound.SoundPlayerFactory;

import java.util.concurrent.Callable;

public class BuyRevealsListener implements View.OnClickListener {
    private AbstractGameActivity activity;
    private CoinWallet coinWallet;
    private View.OnClickListener fallbackListener;
    private Callable action;
    private RevealCounter revealCounter;
    private SoundPlayer soundPlayer;

    public BuyRevealsListener(AbstractGameActivity activity, View.OnClickListener fallbackListener, Callable action, RevealCounter revealCounter) {
        this.activity = activity;
        this.fallbackListener = fallbackListener;
        this.action = action;
        this.revealCounter = revealCounter;
        this.coinWallet = CoinWallets.get(activity, CurrencyType.COINS);
        this.soundPlayer = SoundPlayerFactory.instance.create(activity);
    }

    @Override
    public void onClick(View v) {
        // The price is read from the integer resource "more_reveals_price" on every click, not
        // cached.
        int price = ResourceUtils.getIntResource("more_reveals_price", activity);
        // Only a strictly lower balance is refused: with a price of 50, a balance of 50 buys and
        // leaves 0.
        if (coinWallet.getBalance() < price) {
            // The fallback receives a null view, so it must not rely on its argument.
            fallbackListener.onClick(null);
        } else {
            coinWallet.spend(price);
            // Errors from the callable are only logged at debug level; the coins stay spent and
            // the reveals still start.
            try {
                if (action != null) {
                    action.call();
                }
            } catch (Exception ex) {
                Log.d("WTW", "Error in callable", ex);
            }
            // Each purchase adds exactly five reveals, which RevealTask counts up one by one in
            // the background.
            revealCounter.startReveals(5);
            soundPlayer.play(R.raw.music_box_tap_low);
        }
    }
}
