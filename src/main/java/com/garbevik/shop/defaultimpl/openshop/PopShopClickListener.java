/*
 * Click handler that plays a pop sound, records through ShopHostFragment that the pop was shown,
 * and starts the screen the shared navigator builds for the "shop" key.
 */
package com.garbevik.shop.defaultimpl.openshop;

import android.content.Intent;
import android.view.View;

import lib.mobile.tools.core.sound.SoundPlayerFactory;
import whats.the.pic.quiz.R;

class PopShopClickListener implements View.OnClickListener {
    final ShopHostFragment fragment;

    PopShopClickListener(ShopHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SoundPlayerFactory.instance.create(this.fragment.getContext().getApplicationContext()).play(R.raw.pop);
        // The flag is saved before navigation, so it is already recorded if starting the activity
        // fails.
        ShopHostFragment.setPopShown(this.fragment.activity.getApplicationContext(), true);
        Intent intent = ShopHostFragment.navigator.createIntent(this.fragment.getActivity(), "shop");
        this.fragment.activity.startActivity(intent);
    }
}
