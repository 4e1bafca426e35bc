// Stand-in for the Tapjoy offer-wall SDK (com.tapjoy), which is not served on Maven Central.
// It reaches no server: the currency that offers earn is kept here, and awardCurrency stands for
// the server crediting a completed offer.
package com.tapjoy;

import android.content.Context;

public final class Tapjoy {

    static final String CURRENCY = "coins";

    private static boolean connected;
    private static int balance;
    private static TJEarnedCurrencyListener earnedCurrencyListener;

    private Tapjoy() {
    }

    public static synchronized void connect(Context context) {
        connected = true;
    }

    public static synchronized boolean isConnected() {
        return connected;
    }

    public static synchronized void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedCurrencyListener = listener;
    }

    /**
     * Takes amount off the Tapjoy-side balance and reports the rest, or the failure.
     */
    public static void spendCurrency(int amount, TJSpendCurrencyListener listener) {
        String error = null;
        int rest;
        synchronized (Tapjoy.class) {
            if (!connected) {
                error = "not connected";
            } else if (amount > balance) {
                error = "balance " + balance + " is less than " + amount;
            } else {
                balance -= amount;
            }
            rest = balance;
        }
        if (error != null) {
            listener.onSpendCurrencyResponseFailure(error);
        } else {
            listener.onSpendCurrencyResponse(CURRENCY, rest);
        }
    }

    /**
     * What the offer-wall server does when the user completes an offer: the amount is credited
     * and reported to the earned-currency listener, when one is registered.
     */
    public static void awardCurrency(int amount) {
        TJEarnedCurrencyListener listener;
        synchronized (Tapjoy.class) {
            balance += amount;
            listener = earnedCurrencyListener;
        }
        if (listener != null) {
            listener.onEarnedCurrency(CURRENCY, amount);
        }
    }
}
