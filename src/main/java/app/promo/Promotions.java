package app.promo;

import android.content.Context;

import app.common.apps.AppEntry;
import app.common.util.StoreDetector;

/**
 * The promoted apps of the store this app was installed from.
 */
public class Promotions {

    public static AppEntry[] forStore(Context context) {
        if (StoreDetector.getStore(context) == StoreDetector.AMAZON) {
            return AmazonPromotion.allPromotions();
        }
        return GooglePlayPromotion.allPromotions();
    }
}
