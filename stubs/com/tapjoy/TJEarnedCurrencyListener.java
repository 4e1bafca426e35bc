// Stand-in for the Tapjoy offer-wall SDK (com.tapjoy), which is not served on Maven Central.
package com.tapjoy;

public interface TJEarnedCurrencyListener {

    void onEarnedCurrency(String currencyName, int amount);
}
