package com.lannolix.wtw.base.acitivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowAdCoroutine(private val manager: AbstractGameActivity) {

    suspend fun CoroutineScope.runInScope() {
        // Waits 1350 ms first; a null dialog helper then throws.
        delay(1350)

        val dialogHelper = manager.getDialogHelper() ?: throw NullPointerException()
        dialogHelper.showWhenReady()
    }
}
