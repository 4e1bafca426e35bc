/*
 * Logs the result of a Tapjoy spend-currency request under TapjoyLog's tag: the currency and
 * amount on success, or the error text on failure.
 */
package com.garbevik.shop.tapjoy;

import android.util.Log;

import com.tapjoy.TJSpendCurrencyListener;

public final class TapjoySpendListener implements TJSpendCurrencyListener {
    /**
     * Package-private, so instances are created only inside this package, as TapjoyEarnListener
     * does.
     */
    TapjoySpendListener() {}

    @Override
    public void onSpendCurrencyResponse(String currencyName, int amount) {
        Log.d(TapjoyLog.getTag(), "spent successfully: " + currencyName + ", " + amount);
    }

    @Override
    public void onSpendCurrencyResponseFailure(String error) {
        Log.e(TapjoyLog.getTag(), "Fail while spending currency: " + error);
    }
}
