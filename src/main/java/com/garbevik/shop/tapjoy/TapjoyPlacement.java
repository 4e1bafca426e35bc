package com.garbevik.shop.tapjoy;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.widget.Toast;

import com.garbevik.shop.defaultimpl.BasicShopFragment;
import com.tapjoy.TJPlacement;

import whats.the.pic.quiz.R;

/**
 * The offer wall of the shop. Its content is requested each time the shop starts, and opens
 * from the shop when it is ready; otherwise the user is told and it is requested again.
 */
public class TapjoyPlacement implements LifecycleObserver {

    private final Context context;
    private final TJPlacement placement = new TJPlacement("offerwall");

    public TapjoyPlacement(Context context) {
        this.context = context;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void requestContent() {
        placement.requestContent();
    }

    public void showOfferWall(BasicShopFragment fragment) {
        if (placement.isContentReady()) {
            placement.showContent(fragment.getActivity());
        } else {
            Toast.makeText(context, R.string.offer_wall_unavailable, Toast.LENGTH_SHORT).show();
            placement.requestContent();
        }
    }
}
