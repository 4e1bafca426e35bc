/*
 * Inflates the pop-shop layout as one view whose clicks go to a PopShopClickListener given this
 * fragment. The static navigator turns a destination into an intent; the shown one ignores the
 * destination and targets ShopActivity. setPopShown stores a boolean in the private "pop_shop"
 * preferences with apply, which writes in the background.
 */
package com.garbevik.shop.defaultimpl.openshop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevik.shop.defaultimpl.ShopActivity;

import whats.the.pic.quiz.R;

/**
 * Hosts the pop-shop button, which opens the shop; that the pop shop was shown is kept in
 * preferences.
 */
public class ShopHostFragment extends Fragment {

    /**
     * Because navigator is a non-final static field, another implementation can be swapped in.
     */
    public interface Navigator {
        Intent createIntent(Activity activity, String destination);
    }

    /**
     * Leads to the shop screen, the one destination ("shop").
     */
    static Navigator navigator = new Navigator() {
        @Override
        public Intent createIntent(Activity activity, String destination) {
            return new Intent(activity, ShopActivity.class);
        }
    };

    Activity activity;

    static void setPopShown(Context context, boolean shown) {
        context.getSharedPreferences("pop_shop", Context.MODE_PRIVATE).edit().putBoolean("pop_shown", shown).apply();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stays null until the fragment is attached.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View button = inflater.inflate(R.layout.pop_shop, container, false);
        button.setOnClickListener(new PopShopClickListener(this));
        return button;
    }
}
