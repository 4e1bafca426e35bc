package promotion.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.common.apps.AppEntry;
import app.promo.PromoConfig;
import base.shop.PromoSlot;

/**
 * Shows the player what a promotion slot leads to: the shop, beside the given promoted apps or,
 * when none are given, those of the config. Subclasses say how the shop opens. Which slots opened
 * it, and whether it was visited, is kept in preferences.
 */
public abstract class PromotionManager {

    private final PromoConfig config;
    private final SharedPreferences prefs;
    private final SlotTracker slotTracker;

    public PromotionManager(Context context, PromoConfig config) {
        this.config = config;
        this.prefs = context.getApplicationContext().getSharedPreferences("promotion", Context.MODE_PRIVATE);
        this.slotTracker = new SlotTracker(prefs);
    }

    public abstract void openShop(Activity context, PromoSlot slot, AppEntry[] entries);

    public void showPromotion(Activity context, PromoSlot slot, AppEntry[] allAvailable) {
        openShop(context, slot, allAvailable != null ? allAvailable : config.getEntries());
    }

    public SlotTracker getSlotTracker() {
        return slotTracker;
    }

    public void setShopVisited(Context context, boolean visited) {
        prefs.edit().putBoolean("shop_visited", visited).apply();
    }

    /**
     * Counts the promotions opened from each kind of slot.
     */
    public static class SlotTracker {

        private final SharedPreferences prefs;

        SlotTracker(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void track(PromoSlot slot) {
            String key = "opened_from_" + slot.getClass().getSimpleName();
            prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
        }
    }
}
