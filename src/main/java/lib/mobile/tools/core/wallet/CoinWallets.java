/*
 * Each call builds a new CoinWallet on the application context; every instance reads and writes
 * the same preferences file, so they see one balance.
 */
package lib.mobile.tools.core.wallet;

import android.content.Context;

import lib.mobile.tools.core.CurrencyType;

public class CoinWallets {

    public static CoinWallet get(Context context, CurrencyType type) {
        return new CoinWallet(context.getApplicationContext(), type);
    }
}
