package lib.mobile.tools.core.wallet;

import android.content.Context;
import android.content.SharedPreferences;

import base.shop.PromoSlot;
import lib.mobile.tools.core.CurrencyType;

/**
 * The player's balance of one currency, kept in preferences. Writes are synchronized, so coins
 * added from a background thread are not lost.
 */
public class CoinWallet implements PromoSlot {

    private final SharedPreferences prefs;
    private final String key;

    CoinWallet(Context context, CurrencyType type) {
        prefs = context.getSharedPreferences("wallet", Context.MODE_PRIVATE);
        key = type.name().toLowerCase();
    }

    public int getBalance() {
        return prefs.getInt(key, 0);
    }

    public void add(int amount) {
        synchronized (CoinWallet.class) {
            prefs.edit().putInt(key, getBalance() + amount).commit();
        }
    }

    public void spend(int amount) {
        add(-amount);
    }
}
