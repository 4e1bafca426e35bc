/*
 * Receives Tapjoy earned-currency callbacks and credits each positive amount to the local coin
 * wallet. It posts a balance-changed event, then spends the same amount on Tapjoy's side so that
 * balance goes down by what was credited here.
 */
package com.garbevik.shop.tapjoy;

import android.util.Log;

import lib.mobile.tools.core.wallet.CoinWallet;
import app.eventbus.EventDispatcher;
import app.shopevents.BalanceChangedEvent;

import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.Tapjoy;

final class TapjoyEarnListener implements TJEarnedCurrencyListener {
    final CoinWallet balance;

    @Override
    public final void onEarnedCurrency(String currencyName, int currencyAmount) {
        Log.i("Tapjoy", "You've just earned " + currencyAmount + " " + currencyName);
        // Zero or negative amounts are only logged; nothing is added, posted or spent.
        if (currencyAmount > 0) {
            this.balance.add(currencyAmount);
            EventDispatcher.INSTANCE.post(new BalanceChangedEvent());
            Tapjoy.spendCurrency(currencyAmount, new TapjoySpendListener());
        }
    }

    TapjoyEarnListener(CoinWallet balance) {
        this.balance = balance;
    }
}
