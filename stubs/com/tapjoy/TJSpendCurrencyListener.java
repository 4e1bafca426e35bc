// Stand-in for the Tapjoy offer-wall SDK (com.tapjoy), which is not served on Maven Central.
package com.tapjoy;

public interface TJSpendCurrencyListener {

    void onSpendCurrencyResponse(String currencyName, int balance);

    void onSpendCurrencyResponseFailure(String error);
}
