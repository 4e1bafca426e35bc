/*
 * Loads and shows one interstitial ad for an activity that it holds only weakly. Construction
 * starts two background tasks, one building the capping rules and one asking whether the activity
 * may show interstitials. startLoad records the reload flag and launches loadBlock, while
 * requestAd builds a G-rated request and hands it to loadRequest on the main thread. showWhenReady
 * shows the ad only once it is loaded and the capping event allows it.
 */
package ads.interstitial

import ads.capping.ServiceCappingEvent
import android.app.Activity
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InterstitialManager(activity: Activity) {

    internal var interstitialAd: InterstitialAd? = null
    internal var reloadRequested = false
    /**
     * Held weakly so the manager does not keep a finished activity alive, which means
     * showWhenReady may pass null to canShow.
     */
    internal val activityRef = WeakReference<Activity>(activity)

    /**
     * Started once at construction and shared by every showWhenReady call, each of which awaits
     * this same result.
     */
    private val cappingDeferred =
        GlobalScope.async { buildCappingEvent() }

    private val canShowDeferred =
        GlobalScope.async { activity.canBeResponsible(INTERSTITIALS) }

    fun getCanShowDeferred(): Deferred<Boolean> = canShowDeferred

    internal fun buildAdListener(
        activity: Activity,
        hasLoaded: Boolean,
        shouldReload: Boolean
    ): AdListener {
        return InterstitialAdListener(this, hasLoaded, shouldReload, activity)
    }

    fun loadAd(reload: Boolean) {
        startLoad(true, reload)
    }

    fun startLoad(hasLoaded: Boolean, shouldReload: Boolean) {
        reloadRequested = shouldReload
        GlobalScope.launch {
            loadBlock(this@InterstitialManager, hasLoaded, shouldReload)
        }
    }

    internal suspend fun requestAd() {
        val extras = Bundle().apply {
            putString("max_ad_content_rating", "G")
        }

        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()

        withContext(Dispatchers.Main) {
            loadRequest(this@InterstitialManager, adRequest)
        }
    }

    suspend fun showWhenReady() {
        // Throws if interstitialAd was never assigned, so a load must have set it before this is
        // called.
        val interstitialAd = interstitialAd ?: throw NullPointerException()
        if (!interstitialAd.isLoaded) return
        val cappingEvent = cappingDeferred.await()
        val activity = activityRef.get()
        if (cappingEvent.canShow(activity)) {
            // Read the field again: it may have been replaced while waiting for the capping event.
            this.interstitialAd?.show()
        }

    }


    companion object {

        fun buildCappingEvent(): ServiceCappingEvent {
            return ServiceCappingEvent.Builder().apply {
                setType("INTERSTITIALS")
                setTimeUnit(TimeUnit.SECONDS)
                setHourlyLimit(180)
                setDailyLimit(900)
                setInterval(20)
                setDelay(60)
            }.build()
        }
    }


}
