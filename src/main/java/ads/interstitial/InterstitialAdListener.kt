package ads.interstitial

import android.app.Activity
import com.google.android.gms.ads.AdListener

/**
 * Ad callbacks for an [InterstitialManager]: after a shown ad is closed, a new one is loaded when
 * the load asked for reloads and the activity is still running.
 */
class InterstitialAdListener(
    private val manager: InterstitialManager,
    private val hasLoaded: Boolean,
    private val shouldReload: Boolean,
    private val activity: Activity
) : AdListener() {

    override fun onAdClosed() {
        if (shouldReload && !activity.isFinishing) {
            manager.startLoad(hasLoaded, shouldReload)
        }
    }
}
