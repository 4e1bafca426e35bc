// Stand-in for the AdMob mediation adapter of Google Mobile Ads: only the class that
// AdRequest.Builder.addNetworkExtrasBundle keys network extras by.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
