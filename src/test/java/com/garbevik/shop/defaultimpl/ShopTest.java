/*
 * Robolectric tests that drive the coin shop the way a player reaches it: a game screen is built,
 * its buy button is clicked, and the intent that click records is replayed into a new
 * ShopActivity. Before each test the static progress cache is cleared so the game opens on its
 * first puzzle. Each click is followed by idling the main looper so that posted work and toasts
 * have run before the asserts. Balances are compared with the value read just before the action,
 * so the checks hold whatever the wallet starts with.
 */
package com.garbevik.shop.defaultimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.vending.billing.BillingService;
import com.tapjoy.Tapjoy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import app.progress.ProgressProvider;
import lib.mobile.tools.core.CurrencyType;
import lib.mobile.tools.core.wallet.CoinWallet;
import lib.mobile.tools.core.wallet.CoinWallets;
import whats.the.pic.quiz.R;
import whats.the.pic.quiz.activity.GameActivity;
import whats.the.pic.quiz.activity.StartActivity;

/**
 * The shop's jobs, from the game screen's buy button on.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The wallet the shop credits, read before and after each purchase.
     */
    private final CoinWallet wallet = CoinWallets.get(app, CurrencyType.COINS);

    /** Progress objects are kept per process; each test starts from the first puzzle. */
    @Before
    public void newPlayer() throws Exception {
        // The field is static, so get(null) reads it; clearing the map drops progress kept by
        // earlier tests in the same JVM.
        Field cache = ProgressProvider.class.getDeclaredField("progressCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private GameActivity game() {
        // setup() runs create, start, post-create, resume and visible, so the views exist before
        // the looper is idled.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        idle();
        return game.get();
    }

    private ShopActivity shop(Intent intent) {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        idle();
        return shop;
    }

    private ShopActivity shopFromGame() {
        GameActivity game = game();
        game.findViewById(R.id.buy).performClick();
        idle();
        // The click only records a start request; getNextStartedActivity removes it from the
        // shadow's queue and returns it.
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
        // Replaying the recorded intent gives the shop whatever extras the game put on it.
        return shop(next);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(ShopActivity shop, int id) {
        return ((TextView) shop.findViewById(id)).getText().toString();
    }

    @Test
    public void buyButtonOpensShopShowingThePackAndItsPrice() {
        ShopActivity shop = shopFromGame();
        assertEquals("A bag of coins", text(shop, R.id.button_text));
        assertEquals("100 coins", text(shop, R.id.button_item));
        assertEquals("$1.79", text(shop, R.id.button_price));
    }

    @Test
    public void storedStorePriceIsShownInsteadOfTheProductsOwn() {
        // Stores a price text under the product's key before the shop is built; commit writes
        // synchronously, so the shop reads it on creation.
        app.getSharedPreferences("shop_prices", Context.MODE_PRIVATE).edit()
                .putString("coins_100google", "1,79 EUR").commit();
        // Built from a bare intent with no extras, the shop shows the stored text in place of the
        // default price asserted in the first test.
        assertEquals("1,79 EUR", text(shop(new Intent(app, ShopActivity.class)), R.id.button_price));
    }

    @Test
    public void unpaidPurchaseAddsNoCoinsAndTellsTheUser() {
        // No purchase is approved first, so the click must leave the balance unchanged and show
        // the not-paid string.
        int before = wallet.getBalance();
        shopFromGame().findViewById(R.id.google_button).performClick();
        idle();
        assertEquals(before, wallet.getBalance());
        assertEquals(app.getString(R.string.purchase_not_paid), latestToast());
    }

    @Test
    public void paidPurchaseAddsThePacksCoinsOnce() {
        ShopActivity shop = shop(new Intent(app, ShopActivity.class));
        int before = wallet.getBalance();
        // Arms the billing stub before the click; the second click below must leave the balance at
        // before + 100.
        BillingService.approveNextPurchase();
        shop.findViewById(R.id.google_button).performClick();
        idle();
        assertEquals(before + 100, wallet.getBalance());
        assertEquals("100 coins added.", latestToast());
        shop.findViewById(R.id.google_button).performClick();
        idle();
        assertEquals(before + 100, wallet.getBalance());
    }

    private static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void offerWallOpensOnceTapjoyIsConnected() {
        // The start screen is set up first so that Tapjoy is connected before the shop's button is
        // tapped.
        Robolectric.buildActivity(StartActivity.class).setup();
        idle();
        ShopActivity shop = shopFromGame();
        shop.findViewById(R.id.tapjoy_button).performClick();
        AlertDialog wall = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(wall != null && wall.isShowing());
    }

    @Test
    public void earnedCurrencyAddsCoinsAndRefreshesTheCoinText() {
        Robolectric.buildActivity(StartActivity.class).setup();
        idle();
        GameActivity game = game();
        int before = wallet.getBalance();
        // An award of 0 must not move the balance; 30 then raises it (a balance of 50 becomes 80),
        // and after idling the game's coin text shows the same number.
        Tapjoy.awardCurrency(0);
        assertEquals(before, wallet.getBalance());
        Tapjoy.awardCurrency(30);
        idle();
        assertEquals(before + 30, wallet.getBalance());
        assertEquals(String.valueOf(before + 30), ((TextView) game.findViewById(R.id.coins)).getText().toString());
    }

    @Test
    public void fullShopButtonPassesTheSpecialTabOnAndCloseEndsTheShop() {
        // showSpecialTab is set on the incoming intent so the full-shop intent can be checked for
        // carrying it on along with shop_type full_shop.
        ShopActivity shop = shop(new Intent(app, ShopActivity.class).putExtra("showSpecialTab", true));
        shop.findViewById(R.id.full_shop_button).performClick();
        Intent full = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("full_shop", full.getStringExtra("shop_type"));
        assertTrue(full.getBooleanExtra("showSpecialTab", false));
        // isFinishing is true right after the click, with no idling needed.
        shop.findViewById(R.id.close_icon).performClick();
        assertTrue(shop.isFinishing());
    }
}
