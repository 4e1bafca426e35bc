/*
 * Click handler that opens the shop activity class supplied by the fragment in "full_shop" mode.
 * It passes the detected store and the special-tab flag as extras, then starts the shop from the
 * fragment's hosting activity.
 */
package com.garbevik.shop.defaultimpl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.common.util.StoreDetector;
import kotlin.jvm.internal.Intrinsics;

final class FullShopClickListener implements View.OnClickListener {
    final BasicShopFragment fragment;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), BasicShopFragment.getShopActivityClass(this.fragment));
        intent.putExtra("shop_type", "full_shop");
        intent.putExtra("env", StoreDetector.getStore(this.fragment.getActivity()));
        intent.putExtra("showSpecialTab", BasicShopFragment.isSpecialTabShown(this.fragment));
        // Reuses an existing shop activity instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A fragment that is not attached has no activity, so this check throws a
        // NullPointerException instead of starting the shop.
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        activity.startActivity(intent);
    }

    FullShopClickListener(BasicShopFragment fragment) {
        this.fragment = fragment;
    }
}
