// Stand-in for the store's billing service that the shop's purchases and price queries go to.
// It charges nobody: every purchase ends unpaid, except the one purchase after a test's own call
// of approveNextPurchase. It knows no store prices, so price queries answer none.
package com.android.vending.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class BillingService {

    public interface PurchaseListener {
        void onPurchaseFinished(String productId, boolean paid);
    }

    public interface PricesListener {
        void onPrices(Map<String, String> pricesById);
    }

    private static boolean approveNext;

    private BillingService() {
    }

    /**
     * For tests: the next purchase ends paid.
     */
    public static synchronized void approveNextPurchase() {
        approveNext = true;
    }

    /**
     * Answers on the main thread once the purchase has ended.
     */
    public static void purchase(Activity activity, final String productId, final PurchaseListener listener) {
        final boolean paid;
        synchronized (BillingService.class) {
            paid = approveNext;
            approveNext = false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseFinished(productId, paid);
            }
        });
    }

    /**
     * Answers on a thread of its own, as the store's service does.
     */
    public static void queryPrices(List<String> productIds, final PricesListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onPrices(Collections.<String, String>emptyMap());
            }
        }).start();
    }
}
