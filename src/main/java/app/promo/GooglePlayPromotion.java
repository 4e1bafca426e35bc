/*
 * Wraps the PromotionGame entries listed here for the platform's main store. Name, description,
 * tags, icon, weight and id come from the wrapped game, while the store link and the launch intent
 * come from StoreLinks, using the configured campaign and the caller's referrer.
 */
package app.promo;

import android.content.Context;
import android.content.Intent;

import app.common.apps.AppEntry;
import base.store.links.StoreLinks;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

enum GooglePlayPromotion implements AppEntry {
    /**
     * Not every PromotionGame appears here; P1W and P1CITY are absent, so editing this list
     * changes what allPromotions offers.
     */
    GTS(PromotionGame.GTS), MMQUIZ(PromotionGame.MMQUIZ), WIB(PromotionGame.WIB), WTW(PromotionGame.WTW), POP_WORD(PromotionGame.POP_WORD), WTS(PromotionGame.WTS), WTP(PromotionGame.WTP);

    private PromotionGame promotionGame;

    GooglePlayPromotion(PromotionGame promotionGame) {
        this.promotionGame = promotionGame;
    }

    public static AppEntry[] allPromotions() {
        // Collecting through a HashSet leaves the order of the array unspecified.
        Set<AppEntry> result = new HashSet<AppEntry>();
        for (GooglePlayPromotion g : values()) {
            result.add(g);
        }

        return result.toArray(new AppEntry[result.size()]);
    }

    @Override
    public String getName(Context context) {
        return promotionGame.getName(context);
    }

    @Override
    public String getDescription(Context context) {
        return promotionGame.getDescription(context);
    }

    @Override
    public List<String> getTags() {
        return promotionGame.getTags();
    }

    @Override
    public String getPackageName() {
        return promotionGame.getPackageName();
    }

    @Override
    public String getPackageLabel(Context context, String referrer) {
        return StoreLinks.buildUrl(context, promotionGame.getPackageName(), StoreLinks.getCampaign(context), referrer);
    }

    @Override
    public Intent createLaunchIntent(Context context, String referrer) {
        // Uses the same package name as getPackageLabel, so the link and the intent point at the
        // same listing.
        return StoreLinks.createIntent(getPackageName(), context, referrer);
    }

    @Override
    public int getIconResource() {
        return promotionGame.getIconResource();
    }

    @Override
    public int getWeight() {
        return promotionGame.getWeight();
    }

    @Override
    public int getId() {
        return promotionGame.getId();
    }
}
