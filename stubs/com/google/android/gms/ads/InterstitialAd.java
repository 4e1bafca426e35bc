// Stand-in for Google Mobile Ads' InterstitialAd: no ad network is reached. A load reports
// "loaded" to the AdListener on the main thread; a show of a loaded ad is counted, opens and at
// once closes (the user dismissing it), after which the ad must be loaded again.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private static int showCount;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        mainHandler.post(() -> {
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        showCount++;
        adListener.onAdOpened();
        mainHandler.post(adListener::onAdClosed);
    }

    /** Number of interstitials shown in this process. */
    public static int getShowCount() {
        return showCount;
    }
}
