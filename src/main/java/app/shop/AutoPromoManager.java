/*
 * Process-wide promotion manager built on PromotionManager with the loaded PromoConfig. Opening
 * the shop records the slot, marks the shop as visited and launches ShopActivity. Showing a
 * promotion first stores the offered entries for its slot in PromoStore, then lets the base class
 * display it.
 */
package app.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.promo.PromoConfig;
import app.promo.PromoStore;
import app.common.apps.AppEntry;
import base.shop.PromoSlot;
import promotion.core.PromotionManager;

import com.garbevik.shop.defaultimpl.ShopActivity;

public class AutoPromoManager extends PromotionManager {
    private static AutoPromoManager instance;
    private Context appContext;

    private AutoPromoManager(Context context) {
        super(context, PromoConfig.load(context));
        // Holds the application context, so the static singleton does not keep an activity alive.
        appContext = context.getApplicationContext();
    }

    public static AutoPromoManager getInstance(Context context) {
        if (instance == null) {
            // Built from the first caller's context; later contexts are ignored.
            instance = new AutoPromoManager(context);
        }

        return instance;
    }

    @Override
    public void openShop(Activity context, PromoSlot slot, AppEntry[] entries) {
        getSlotTracker().track(slot);
        setShopVisited(appContext, true);
        context.startActivity(new Intent(context, ShopActivity.class));
    }

    @Override
    public void showPromotion(Activity context, PromoSlot slot, AppEntry[] allAvailable) {
        saveEntries(slot, allAvailable);
        super.showPromotion(context, slot, allAvailable);
    }

    private void saveEntries(PromoSlot slot, AppEntry[] allAvailable) {
        PromoStore.save(appContext, slot, allAvailable);
    }
}
