package com.mobile.tools.base.promo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import app.common.apps.AppEntry;
import app.common.util.ResourceUtils;
import app.promo.PromoConfig;
import app.promo.PromoStore;
import lib.mobile.tools.core.wallet.CoinWallet;

/**
 * Picks the promoted app to offer, at random by weight among those not installed, and credits
 * the coins of offered apps the player has installed since.
 */
public class AppSelector {

    private final PromoConfig config;
    private final Context context;
    private final Random random = new Random();

    AppSelector(PromoConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    /**
     * The app to offer now, or null when every promoted app is installed.
     */
    public Entry getEntry() {
        List<AppEntry> candidates = new ArrayList<>();
        int totalWeight = 0;
        for (AppEntry entry : config.getEntries()) {
            if (!PromoStore.isInstalled(context, entry.getPackageName())) {
                candidates.add(entry);
                totalWeight += entry.getWeight();
            }
        }
        if (candidates.isEmpty()) {
            return null;
        }
        int pick = random.nextInt(totalWeight);
        AppEntry chosen = candidates.get(candidates.size() - 1);
        for (AppEntry entry : candidates) {
            pick -= entry.getWeight();
            if (pick < 0) {
                chosen = entry;
                break;
            }
        }
        PromoStore.save(context, null, new AppEntry[]{chosen});
        return new Entry(chosen);
    }

    /**
     * Credits the wallet for offered apps installed since, and then calls onChange.
     */
    public void attach(CoinWallet wallet, Callable<?> onChange) {
        if (PromoStore.reward(context, wallet, config) > 0) {
            try {
                onChange.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static class Entry {

        private final AppEntry app;

        Entry(AppEntry app) {
            this.app = app;
        }

        public String getName(Context context) {
            return app.getName(context);
        }

        public int getIconResource() {
            return app.getIconResource();
        }

        /**
         * The string resource of that name, with the app's name in its first placeholder.
         */
        public String getStringResource(Context context, String name) {
            return String.format(ResourceUtils.getStringResource(name, context), app.getName(context));
        }
    }
}
