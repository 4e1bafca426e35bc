/*
 * Checks the promotion flow: every promoted package except the first is installed through the
 * shadow package manager, so the selector must offer the first entry. attach must credit the
 * wallet only after that entry is installed, and only once.
 */
package com.mobile.tools.base.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.apps.AppEntry;
import app.promo.PromoConfig;
import lib.mobile.tools.core.CurrencyType;
import lib.mobile.tools.core.wallet.CoinWallet;
import lib.mobile.tools.core.wallet.CoinWallets;

@RunWith(RobolectricTestRunner.class)
public class AppSelectorTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * The one promoted app not installed is offered; once installed it is credited a single time.
     */
    @Test
    public void offeredAppInstalledSinceIsCreditedOnce() {
        AppEntry[] entries = PromoConfig.load(app).getEntries();
        for (AppEntry entry : entries) {
            // No entry may be the app's own package, which is already installed.
            assertNotEquals(app.getPackageName(), entry.getPackageName());
        }
        for (int i = 1; i < entries.length; i++) {
            install(entries[i].getPackageName());
        }
        AppSelector selector = AppSelectorFactory.create(PromoConfig.load(app), app);
        assertEquals(entries[0].getName(app), selector.getEntry().getName(app));

        CoinWallet wallet = CoinWallets.get(app, CurrencyType.COINS);
        AtomicInteger refreshed = new AtomicInteger();
        selector.attach(wallet, refreshed::incrementAndGet);
        // The offered app is not installed yet, so attach credits nothing.
        assertEquals(0, wallet.getBalance());

        install(entries[0].getPackageName());
        selector.attach(wallet, refreshed::incrementAndGet);
        // Two attaches after the install must credit 250 in total and call the refresh callback
        // once.
        selector.attach(wallet, refreshed::incrementAndGet);
        assertEquals(250, wallet.getBalance());
        assertEquals(1, refreshed.get());
    }
}
