/*
 * Wraps selected PromotionGame entries for a store reached by a web link. Name, description, tags,
 * icon, weight and id come from the wrapped game, while the package label and the launch intent
 * are both built from a fixed store URL plus the game's package name. allPromotions gathers every
 * constant into an array for the promotion code.
 */
package app.promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.common.apps.AppEntry;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

enum AmazonPromotion implements AppEntry {
    /**
     * Each constant wraps one PromotionGame; PWR maps to POP_WORD.
     */
    PWR(PromotionGame.POP_WORD), P1W(PromotionGame.P1W), P1CITY(PromotionGame.P1CITY);

    private PromotionGame promotion;

    AmazonPromotion(PromotionGame promotion) {
        this.promotion = promotion;
    }

    public static AppEntry[] allPromotions() {
        // Collecting through a HashSet means the returned array need not follow declaration order.
        Set<AppEntry> result = new HashSet<AppEntry>();
        for (AmazonPromotion g : values()) {
            result.add(g);
        }

        return result.toArray(new AppEntry[result.size()]);
    }

    @Override
    public String getName(Context context) {
        return promotion.getName(context);
    }

    @Override
    public String getDescription(Context context) {
        return promotion.getDescription(context);
    }

    @Override
    public List<String> getTags() {
        return promotion.getTags();
    }

    @Override
    public String getPackageName() {
        return promotion.getPackageName();
    }

    @Override
    public String getPackageLabel(Context context, String referrer) {
        return "http://www.amazon.com/gp/mas/dl/android?p=" + promotion.getPackageName();
    }

    @Override
    public Intent createLaunchIntent(Context context, String referrer) {
        // ACTION_VIEW with an http URI lets the system pick any app that handles the link; the
        // referrer is not used.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + promotion.getPackageName() ));
        return i;
    }

    @Override
    public int getIconResource() {
        return promotion.getIconResource();
    }

    @Override
    public int getWeight() {
        return promotion.getWeight();
    }

    @Override
    public int getId() {
        return promotion.getId();
    }

}
