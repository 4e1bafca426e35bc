/*
 * Builds an AppSelector on the application context, so the selector does not hold the calling
 * activity.
 */
package com.mobile.tools.base.promo;

import android.content.Context;

import app.promo.PromoConfig;

public class AppSelectorFactory {

    public static AppSelector create(PromoConfig config, Context context) {
        return new AppSelector(config, context.getApplicationContext());
    }
}
