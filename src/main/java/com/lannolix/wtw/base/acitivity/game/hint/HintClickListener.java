/*
 * Sells one hint text: the subclass chooses the text, the price resource and the title. onClick
 * checks that the hint exists, checks and spends the coins, refreshes the coins display through
 * the callable, plays a sound and shows the text in a dialog.
 */
package com.lannolix.wtw.base.acitivity.game.hint;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

import app.common.util.ResourceUtils;
import app.puzzle.PuzzleHints;
import lib.game.app.base.R;
import lib.mobile.tools.core.CurrencyType;
import lib.mobile.tools.core.sound.SoundPlayer;
import lib.mobile.tools.core.sound.SoundPlayerFactory;
import lib.mobile.tools.core.wallet.CoinWallet;
import lib.mobile.tools.core.wallet.CoinWallets;

import java.util.concurrent.Callable;

/**
 * Shows one hint text of the current puzzle for its price in coins. Too few coins go to the
 * fallback; a puzzle without that hint costs nothing.
 */
abstract class HintClickListener implements View.OnClickListener {
    private final AbstractGameActivity activity;
    private final View.OnClickListener fallbackListener;
    private final Callable<?> refreshCoins;
    private final CoinWallet coinWallet;
    private final SoundPlayer soundPlayer;

    HintClickListener(AbstractGameActivity activity, View.OnClickListener fallbackListener, Callable<?> refreshCoins) {
        this.activity = activity;
        this.fallbackListener = fallbackListener;
        this.refreshCoins = refreshCoins;
        this.coinWallet = CoinWallets.get(activity, CurrencyType.COINS);
        this.soundPlayer = SoundPlayerFactory.instance.create(activity);
    }

    abstract String getHint(PuzzleHints hints);

    abstract String getPriceName();

    abstract int getTitle();

    @Override
    public void onClick(View v) {
        PuzzleHints hints = activity.getPuzzle().getHints();
        // The hint is looked for before the price, so a puzzle without this hint spends no coins;
        // a null PuzzleHints counts as no hint.
        String hint = hints == null ? null : getHint(hints);
        if (TextUtils.isEmpty(hint)) {
            Toast.makeText(activity, R.string.no_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        int price = ResourceUtils.getIntResource(getPriceName(), activity);
        // A balance equal to the price is enough; the fallback gets a null view.
        if (coinWallet.getBalance() < price) {
            fallbackListener.onClick(null);
            return;
        }
        coinWallet.spend(price);
        // A failing refresh is only logged, so the coins stay spent and the hint is still shown.
        try {
            refreshCoins.call();
        } catch (Exception ex) {
            Log.d("WTW", "Error in callable", ex);
        }
        soundPlayer.play(R.raw.pop);
        // The OK button has no listener; it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(getTitle())
                .setMessage(hint)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
