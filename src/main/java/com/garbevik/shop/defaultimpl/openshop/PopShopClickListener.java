package com.garbevik.shop.defaultimpl.openshop;

import android.content.Intent;
import android.view.View;

import app.shop.ShopResources;
import app.sound.SoundPlayer;

class PopShopClickListener implements View.OnClickListener {
    final ShopHostFragment fragment;

    PopShopClickListener(ShopHostFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.Companion.getInstance(this.fragment.getContext().getApplicationContext()).play(ShopResources.raw.pop);
        // The pop is recorded as shown before the shop opens, using the application context.
        ShopHostFragment.setPopShown(this.fragment.activity.getApplicationContext(), true);
        Intent intent = ShopHostFragment.navigator.createIntent(this.fragment.getActivity(), "shop");
        this.fragment.activity.startActivity(intent);
    }
}
