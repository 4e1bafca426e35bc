package com.lannolix.wtw.base.acitivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowAdCoroutine(private val activity: AbstractGameActivity) {

    suspend fun CoroutineScope.runInScope() {
        // Waits 1350 ms first; a null interstitial manager then throws.
        delay(1350)

        val interstitialManager = activity.getInterstitialManager() ?: throw NullPointerException()
        interstitialManager.showWhenReady()
    }
}
