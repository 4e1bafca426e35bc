/*
 * Hosts ShopHostFragment in a bare FragmentActivity, taps its pop shop button and checks that a
 * ShopActivity start is recorded and the pop_shown flag is saved. commitNow attaches the fragment
 * synchronously, so its views can be found straight away.
 */
package com.garbevik.shop.defaultimpl.openshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.garbevik.shop.defaultimpl.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import whats.the.pic.quiz.R;

@RunWith(RobolectricTestRunner.class)
public class ShopHostFragmentTest {

    @Test
    public void popShopButtonOpensTheShopAndRemembersIt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopHostFragment()).commitNow();
        host.findViewById(R.id.pop_shop_button).performClick();
        assertEquals(ShopActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The flag defaults to false when read, so true means the click wrote it.
        assertTrue(host.getSharedPreferences("pop_shop", Context.MODE_PRIVATE).getBoolean("pop_shown", false));
    }
}
