package ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

/** The ad type of interstitials, also the type of their capping event. */
const val INTERSTITIALS = "INTERSTITIALS"

/**
 * Whether this activity can be the one that shows ads of [type]: it is still running and the
 * player has not bought no-ads.
 */
fun Activity.canBeResponsible(type: String): Boolean =
    type == INTERSTITIALS && !isFinishing &&
        !getSharedPreferences("gamePref", Context.MODE_PRIVATE).getBoolean("noads", false)

/**
 * Sets a new ad on the manager and requests it. With [hasLoaded], an ad that is already loaded
 * is kept unless a reload was requested. The ad is set before anything suspends, so that
 * showWhenReady finds it.
 */
suspend fun loadBlock(manager: InterstitialManager, hasLoaded: Boolean, shouldReload: Boolean) {
    if (hasLoaded && !manager.reloadRequested && manager.interstitialAd?.isLoaded == true) return
    val activity = manager.activityRef.get() ?: return
    manager.interstitialAd = InterstitialAd(activity).apply {
        setAdListener(manager.buildAdListener(activity, hasLoaded, shouldReload))
    }
    manager.requestAd()
}

/** Loads the manager's ad with [adRequest]; runs on the main thread. */
fun loadRequest(manager: InterstitialManager, adRequest: AdRequest) {
    manager.interstitialAd?.loadAd(adRequest)
}

