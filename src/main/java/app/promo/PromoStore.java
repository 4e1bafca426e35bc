package app.promo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

import app.common.apps.AppEntry;
import base.shop.PromoSlot;
import lib.mobile.tools.core.wallet.CoinWallet;

/**
 * Remembers which promoted apps were offered to the player, and credits coins once for each of
 * them that the player has installed since.
 */
public class PromoStore {

    /**
     * The coins the help popup offers for installing a promoted app.
     */
    public static final int INSTALL_COINS = 250;

    private static final String OFFERED = "offered";
    private static final String REWARDED = "rewarded";

    public static void init(Activity activity, CoinWallet coins, PromoConfig config) {
        reward(activity, coins, config);
    }

    /**
     * Adds the entries to the offered apps; null adds none.
     */
    public static void save(Context context, PromoSlot slot, AppEntry[] entries) {
        if (entries == null) {
            return;
        }
        SharedPreferences prefs = prefs(context);
        synchronized (PromoStore.class) {
            Set<String> offered = new HashSet<>(prefs.getStringSet(OFFERED, new HashSet<String>()));
            for (AppEntry entry : entries) {
                offered.add(entry.getPackageName());
            }
            prefs.edit().putStringSet(OFFERED, offered).commit();
        }
    }

    /**
     * Credits the offered apps of the config that are installed and not yet credited; returns the
     * coins added.
     */
    public static int reward(Context context, CoinWallet coins, PromoConfig config) {
        SharedPreferences prefs = prefs(context);
        synchronized (PromoStore.class) {
            Set<String> offered = prefs.getStringSet(OFFERED, new HashSet<String>());
            Set<String> rewarded = new HashSet<>(prefs.getStringSet(REWARDED, new HashSet<String>()));
            int added = 0;
            for (AppEntry entry : config.getEntries()) {
                String pkg = entry.getPackageName();
                if (offered.contains(pkg) && !rewarded.contains(pkg) && isInstalled(context, pkg)) {
                    rewarded.add(pkg);
                    added += INSTALL_COINS;
                }
            }
            if (added > 0) {
                prefs.edit().putStringSet(REWARDED, rewarded).commit();
                coins.add(added);
            }
            return added;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("promo_store", Context.MODE_PRIVATE);
    }
}
